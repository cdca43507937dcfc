// Stand-in for the com.yong.tools toolkit's listener of emptied lists (no registry serves that toolkit).
package com.yong.tools.interfaces

interface EmptyListListener {
    fun onListEmpty()
}
