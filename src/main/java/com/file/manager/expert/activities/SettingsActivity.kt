/*
 * Lets the user switch the permanent showing of hidden items, turn password protection for hidden
 * folders and for the app on or off, and remove favorites. Each change goes straight to Config.
 * The hidden-items switch saves through its checked listener. Each password box goes through
 * setupPasswordProtection: it asks for the current password before turning protection off, and for
 * a new password, stored hashed, before turning it on. The favorites are sorted once on create and
 * handed to FavoriteAdapter with this activity as its EmptyListListener, so an empty list can be
 * reported to onListEmpty.
 */
package com.file.manager.expert.activities

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.file.manager.expert.R
import com.file.manager.expert.favorite.FavoriteAdapter
import com.file.manager.expert.utils.getConfig
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.extensions.handleAppPasswordProtection
import com.yong.tools.extensions.handleHiddenFolderPasswordProtection
import com.yong.tools.extensions.toast
import com.yong.tools.extensions.value
import com.yong.tools.helpers.passwordHash
import com.yong.tools.interfaces.EmptyListListener
import kotlinx.android.synthetic.main.activity_settings.*
import kotlin.reflect.KMutableProperty0

/** The permanent "show hidden items" setting, the passwords of hidden items and of the app, and the favorites, which can be removed. */
class SettingsActivity : BaseSimpleActivity(), EmptyListListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val config = getConfig()
        settings_show_hidden.isChecked = config.showHidden
        settings_show_hidden.setOnCheckedChangeListener { _, isChecked -> config.showHidden = isChecked }

        // Hidden-folder protection hands onRight straight to the library check, which decides
        // whether to call it.
        setupPasswordProtection(settings_password_protection, config::isHiddenPasswordProtectionOn, config::hiddenPasswordHash) {
            handleHiddenFolderPasswordProtection(it)
        }
        // The app password check reports a Boolean, so this wrapper turns protection off only when
        // it is true.
        setupPasswordProtection(settings_app_password_protection, config::isAppPasswordProtectionOn, config::appPasswordHash) { onRight ->
            handleAppPasswordProtection {
                if (it) {
                    onRight()
                }
            }
        }

        // Config.favorites returns a copy, so sorting it into a new list here leaves the stored
        // set unchanged.
        val favorites = ArrayList(config.favorites.sorted())
        manage_favorites_list.adapter = FavoriteAdapter(this, favorites, this, manage_favorites_list) {}
        // With no favorites at start, the placeholder is shown at once instead of an empty list.
        if (favorites.isEmpty()) {
            onListEmpty()
        }
    }

    /** Checking the box sets a new password and turns the protection on; unchecking asks for the current one to turn it off. */
    private fun setupPasswordProtection(checkBox: CheckBox, isOn: KMutableProperty0<Boolean>, hash: KMutableProperty0<String>, askCurrent: (onRight: () -> Unit) -> Unit) {
        checkBox.isChecked = isOn.get()
        checkBox.setOnClickListener {
            // The click has already toggled the box. Setting it back to the stored state keeps it
            // unchanged until a dialog succeeds, so a cancelled or failed dialog leaves it as it
            // was.
            checkBox.isChecked = isOn.get()
            if (isOn.get()) {
                askCurrent {
                    isOn.set(false)
                    checkBox.isChecked = false
                }
            } else {
                // The new hash is saved before the flag is raised, so when protection turns on its
                // hash is already the new one.
                askNewPassword {
                    hash.set(it)
                    isOn.set(true)
                    checkBox.isChecked = true
                }
            }
        }
    }

    /** Asks for a new password and hands on its hash; an empty one is refused with a toast. */
    private fun askNewPassword(callback: (hash: String) -> Unit) {
        val field = EditText(this)
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(this)
            .setView(field)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (field.value.isEmpty()) {
                    toast(R.string.invalid_password)
                } else {
                    callback(field.value.passwordHash())
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onListEmpty() {
        manage_favorites_list.visibility = View.GONE
        manage_favorites_placeholder.visibility = View.VISIBLE
    }
}
