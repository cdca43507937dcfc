/*
 * Launches MainActivity with pick intents and checks the result it hands back, using a music
 * folder holding a subfolder, an mp3 and an ogg file. In pick mode a tap on a folder still
 * navigates, a tap on a file sets the result and finishes, and with EXTRA_ALLOW_MULTIPLE the
 * selection is returned through the confirm action instead.
 */
package com.file.manager.expert

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import com.file.manager.expert.activities.MainActivity
import com.file.manager.expert.utils.getConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickTest {
    private fun launchPicker(action: String, multiple: Boolean = false): MainActivity {
        app.getConfig().homeFolder = folder("music", "A/", "A/song.mp3", "tune.mp3", "beep.ogg").path
        return launchMain(Intent(app, MainActivity::class.java).setAction(action).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple))
    }

    @Test
    fun getContentReturnsTheTappedFileAndFoldersStillOpen() {
        val main = launchPicker(Intent.ACTION_GET_CONTENT)
        main.row("A").performClick()
        main.row("song.mp3").performClick()
        val result = shadowOf(main).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
        // The URI joins the app's provider authority, a root segment and the file's full path; the
        // type comes from the .mp3 extension and read permission is granted.
        assertEquals("content://com.file.manager.expert.provider/root" + main.itemsFragment.currentPath + "/song.mp3", result.data.toString())
        assertEquals("audio/mpeg", result.type)
        assertTrue(result.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The ringtone extra is expected only for the ringtone picker action.
        assertFalse(result.hasExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
        assertTrue(main.isFinishing)
    }

    @Test
    fun ringtonePickerReturnsThePickedUri() {
        val main = launchPicker(RingtoneManager.ACTION_RINGTONE_PICKER)
        main.row("tune.mp3").performClick()
        val result = shadowOf(main).resultIntent
        // The ringtone picker returns the same URI both as data and in EXTRA_RINGTONE_PICKED_URI.
        assertEquals(result.data, result.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI))
        assertTrue(result.data.toString().endsWith("/tune.mp3"))
    }

    @Test
    fun allowMultipleReturnsTheSelectionAsClipData() {
        val main = launchPicker(Intent.ACTION_GET_CONTENT, true)
        main.row("tune.mp3").performLongClick()
        main.row("beep.ogg").performClick()
        // The confirm action returns the whole selection in one result.
        main.listAdapter.onActionItemClicked(R.id.cab_confirm_selection)
        val clip = shadowOf(main).resultIntent.clipData!!
        assertEquals(2, clip.itemCount)
        assertEquals("audio/*", clip.description.getMimeType(0))
        assertEquals(setOf("tune.mp3", "beep.ogg"), (0 until clip.itemCount).map { clip.getItemAt(it).uri.lastPathSegment }.toSet())
    }
}
