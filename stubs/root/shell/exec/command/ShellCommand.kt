// Stand-in for the root shell library's command (a rooted device's shell is not here): the commands
// to run, with hooks for each output line and for the exit code. root.shell.exec.Shell runs it.
package root.shell.exec.command

open class ShellCommand(val id: Int, val commands: Array<String>) {
    open fun onOutput(id: Int, line: String) {}

    open fun onFinished(id: Int, exitCode: Int) {}
}
