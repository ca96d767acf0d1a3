package com.seltafen.fitness.ui.workout.socialshare

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File

/**
 * The share flow of a workout result: a photo is taken (the camera app), then the share screen shows it with the
 * result; without a photo it shows on the plain background.
 */
class SocialShareActivity : AppCompatActivity() {

    private var photo: File? = null

    private val takePhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = photo?.takeIf { result.resultCode == RESULT_OK && it.exists() && it.length() > 0 }?.path
        showShare(path)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        photo = savedInstanceState?.getString(PHOTO_PATH)?.let { File(it) }
        if (savedInstanceState != null) return
        val file = File(cacheDir, "share_${System.currentTimeMillis()}.jpg").also { photo = it }
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (capture.resolveActivity(packageManager) != null) takePhoto.launch(capture) else showShare(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photo?.let { outState.putString(PHOTO_PATH, it.path) }
    }

    private fun showShare(imagePath: String?) {
        val info = intent.getParcelableExtra<SocialShareInfo>(SHARE_INFO)?.copy(imagePath = imagePath) ?: return finish()
        supportFragmentManager.beginTransaction().replace(CONTAINER, SocialShareFragment.getInstance(info)).commit()
    }

    companion object {
        const val SHARE_INFO = "share_info"
        private const val CONTAINER = 0x5a4e
        private const val PHOTO_PATH = "photo_path"
    }
}
