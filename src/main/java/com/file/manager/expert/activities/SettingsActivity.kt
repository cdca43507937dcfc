package com.file.manager.expert.activities

import android.os.Bundle
import android.view.View
import com.file.manager.expert.R
import com.file.manager.expert.favorite.FavoriteAdapter
import com.file.manager.expert.utils.getConfig
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.interfaces.EmptyListListener
import kotlinx.android.synthetic.main.activity_settings.*

/** The permanent "show hidden items" setting and the favorites, which can be removed. */
class SettingsActivity : BaseSimpleActivity(), EmptyListListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val config = getConfig()
        settings_show_hidden.isChecked = config.showHidden
        settings_show_hidden.setOnCheckedChangeListener { _, isChecked -> config.showHidden = isChecked }

        val favorites = ArrayList(config.favorites.sorted())
        manage_favorites_list.adapter = FavoriteAdapter(this, favorites, this, manage_favorites_list) {}
        if (favorites.isEmpty()) {
            onListEmpty()
        }
    }

    override fun onListEmpty() {
        manage_favorites_list.visibility = View.GONE
        manage_favorites_placeholder.visibility = View.VISIBLE
    }
}
