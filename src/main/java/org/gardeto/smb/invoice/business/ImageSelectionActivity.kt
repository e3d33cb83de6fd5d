/*
 * Lets a subclass pick an image from a gallery app, crop it to a fixed square and store it in the
 * app's external files directory under a timestamped name. The flow runs in three steps:
 * openImageChooser starts a chooser with pickRequestCode, onActivityResult takes the picked URI
 * and launches CropImageActivity with request code 203, and the 203 result copies the cropped file
 * and calls onImageSaved with the new path. The cache directory is emptied after a successful save
 * and again in onDestroy.
 */
package org.gardeto.smb.invoice.business

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageView
import androidx.appcompat.app.AppCompatActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageOptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

abstract class ImageSelectionActivity: AppCompatActivity() {
    /**
     * Request code sent with the chooser intent and matched in onActivityResult to recognise the
     * picked image.
     */
    val pickRequestCode = 2
    private val tag = "IMAGE_SELECTION"
    /**
     * Receives the absolute path of the saved JPEG, which is inside the external files directory.
     */
    abstract fun onImageSaved(imagePath: String)

    /**
     * Two independent checks handle the two results in order: the picked image is passed on to
     * cropping, then the crop result is saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode== pickRequestCode){
            if(resultCode==RESULT_OK){
                if (data==null || data.data==null) {
                    Log.d(tag,"data is null")
                }else {
                    Log.d(tag, "Activity result ok calling crop activity")
                    val imageUri = data.data!!
                    // Square output, 1:1 with the ratio locked, and each side kept between 200 and
                    // 400 pixels.
                    val options = CropImageOptions()
                    options.aspectRatioX = 1
                    options.aspectRatioY = 1
                    options.fixAspectRatio = true
                    options.minCropResultWidth = 200
                    options.minCropResultHeight = 200
                    options.maxCropResultWidth = 400
                    options.maxCropResultHeight = 400
                    options.validate()
                    options.validate()
                    val intent = Intent()
                    intent.setClass(this, CropImageActivity::class.java)
                    val bundle = Bundle()
                    // Source URI and options travel in an inner bundle under
                    // CROP_IMAGE_EXTRA_BUNDLE, and request code 203 is matched below.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    startActivityForResult(intent, 203)
                }
            }else{
                Log.d(tag,"Activity result not ok")
            }
        }
        if (requestCode== 203){
            val result: CropImageView.CropResult? =
                if (data==null) null else data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            when (resultCode) {
                RESULT_OK -> {
                    // The cropped image is read through the URI's path as a local file.
                    val resultUri = result!!.uri!!
                    // The empty child name makes this File the directory itself, so mkdirs creates
                    // it when it is missing.
                    val file = File("${this.getExternalFilesDir(null)}/", "")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val now = Instant.now()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                    // The name is LOGO plus twelve digits: two each for year, month, day,
                    // 24-hour-clock hour, minute and second.
                    val formatter = DateTimeFormatter.ofPattern("yyMMddHHmmss")
                    val sharedImageName = "LOGO" + formatter.format(now)
                    Log.d(tag,sharedImageName)
                    val destination = "$file/$sharedImageName.jpg"
                    val destFile = File(destination)
                    // An IOException is printed and ends the flow, so onImageSaved below is not
                    // called.
                    try {
                        destFile.createNewFile()
                        // Copies the whole source in one transferFrom call. The false flag
                        // overwrites any existing file, and use closes both channels even if the
                        // copy throws.
                        FileInputStream(resultUri.path).channel.use { fromChannel ->
                            FileOutputStream(destination, false).channel.use { toChannel ->
                                toChannel.transferFrom(fromChannel, 0, fromChannel.size())
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }
                    Log.d(tag,"save file")
                    try {
                        // A failed cache cleanup is ignored, so the saved path is still delivered.
                        deleteRecursively(this.cacheDir)//delete cache
                    } catch (e: Exception) {
                    }
                    this.onImageSaved(destination)
                }

                // A crop error is shown as a short toast. Any other result code, such as a cancel,
                // does nothing.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> Toast.makeText(this,result!!.error!!.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        try {
            deleteRecursively(this.cacheDir)//delete cache
        } catch (e: Exception) {
        }
    }
    fun openImageChooser() {
        val allIntents: MutableList<Intent> = ArrayList()
        val packageManager = packageManager
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        val listGallery = packageManager.queryIntentActivities(galleryIntent, 0)
        for (res in listGallery) {
            val intent = Intent(galleryIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            allIntents.add(intent)
        }
        var mainIntent = allIntents[allIntents.size - 1]
        for (intent in allIntents) {
            if (intent.component!!.className == "com.android.documentsui.DocumentsActivity") {
                mainIntent = intent
                break
            }
        }
        // The main target is taken out of the extra list so the chooser does not show it twice.
        allIntents.remove(mainIntent)
        val chooserIntent = Intent.createChooser(mainIntent, "Select source")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray())
        startActivityForResult(chooserIntent, pickRequestCode)
    }
    /**
     * Deletes the given file, or the given directory together with everything in it
     */
    private fun deleteRecursively(fileOrDirectory: File): Boolean {
        // Children are deleted before their directory because delete only removes empty
        // directories. The first failure stops the walk and returns false, leaving the remaining
        // entries. A path that is neither a directory nor a file returns false.
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.list()!!)
                if (!deleteRecursively(File(fileOrDirectory, child))) return false
        }else if(!fileOrDirectory.isFile){
            return false
        }
        return fileOrDirectory.delete()
    }
}
