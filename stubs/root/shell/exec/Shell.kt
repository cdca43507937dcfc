// Stand-in for the root shell library's shell (a rooted device's shell is not here): runs a command's
// lines with this machine's `sh` on the calling thread, hands each line of its output to onOutput
// and the exit code to onFinished. Nothing runs as root.
package root.shell.exec

import root.shell.exec.command.ShellCommand

object Shell {
    @JvmStatic
    fun run(command: ShellCommand) {
        val process = ProcessBuilder("sh", "-c", command.commands.joinToString("\n"))
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        process.inputStream.bufferedReader().forEachLine { command.onOutput(command.id, it) }
        command.onFinished(command.id, process.waitFor())
    }
}
