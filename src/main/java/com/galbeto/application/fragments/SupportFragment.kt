/*
 * Lets a user send a support message with a chosen topic and an optional image or video
 * attachment. onCreateView binds the layout and view model and wires the click and text listeners.
 * onResume fills the topic spinner, and each selection stores the topic and reapplies texts
 * through setupLocalization. Picking media goes through the gallery intent and onActivityResult,
 * which records the attachment kind in type and, for videos, its Uri and File. On send,
 * getFileData turns the attachment into a Base64 string, which is appended to a local file and
 * passed with the message to the view model, whose callback resets the form or shows an error.
 */
package com.galbeto.application.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Base64OutputStream
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentSupportBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.SupportViewModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Acts as the spinner's own listener, so selections arrive in onItemSelected once onResume
 * attaches it.
 */
class SupportFragment() : BaseFragment(),
    AdapterView.OnItemSelectedListener {

    override fun getName(): String = localizeName(Localizer.LocalizationKey.lp_footer_support)

    private lateinit var binding: FragmentSupportBinding
    private lateinit var viewModel: SupportViewModel
    /**
     * Ties the request made in openGalleryForImage to the check in onActivityResult.
     */
    private val REQUEST_CODE = 511
    /**
     * Set only for videos; on SDK 28 and below getFileData opens the video through this path.
     */
    private var selectedFile: File? = null
    var selectedUri: Uri? = null
    /**
     * Null means no attachment, and getFileData then returns an empty result; set by
     * onActivityResult and cleared by the delete button.
     */
    private var type: FileType? = null

    /**
     * Texts are localized once, when the fragment is constructed; positions here map one-to-one to
     * spinner positions.
     */
    private val arraySpinner: Array<String> = arrayOf(
        Localizer.localize(Localizer.LocalizationKey.support_dropdown_1),
        Localizer.localize(Localizer.LocalizationKey.support_dropdown_2),
        Localizer.localize(Localizer.LocalizationKey.support_dropdown_3),
        Localizer.localize(Localizer.LocalizationKey.support_dropdown_4)
    )

    /**
     * Stores the listener that onResume uses to show the back button.
     */
    constructor(listener: FragmentListener): this() {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate<FragmentSupportBinding>(
            inflater,
            R.layout.fragment_support,
            container,
            false
        )

        viewModel = ViewModelProvider(this).get(SupportViewModel::class.java)
        binding.keysText.text = viewModel.getSubject()

        setupListeners()
        // Starts disabled; the text watcher enables it once the message has any characters.
        binding.sendFeedback.isEnabled = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        listener.toggleBackButtonVisibility(true)
        // Set before fillSpinner so the selection made there is reported to onItemSelected.
        binding.supportSpiner.onItemSelectedListener = this
        fillSpinner()
    }

    override fun setupLocalization() {
        binding.descriptionText.text = Localizer.localize(Localizer.LocalizationKey.descruption_text)
        binding.openFaq.text = Localizer.localize(Localizer.LocalizationKey.faq_button)
        binding.topTv.text = Localizer.localize(Localizer.LocalizationKey.support_tv)
        binding.categoryTv.text = Localizer.localize(Localizer.LocalizationKey.category_tv)
        binding.messageTv.text = Localizer.localize(Localizer.LocalizationKey.message_tv)
        binding.uploadTv.text = Localizer.localize(Localizer.LocalizationKey.upload_tv)
        binding.uploadFile.text = Localizer.localize(Localizer.LocalizationKey.select_btn)
        binding.emptyFileTv.text = Localizer.localize(Localizer.LocalizationKey.empty_file_tv)
        // An empty topic falls back to the first category, which is also what fillSpinner selects
        // for an unknown topic.
        if (viewModel.topic == "") viewModel.topic = arraySpinner[0]

        // Expects the view model's profile to be loaded; a null profile throws here.
        binding.emailText.text = viewModel.profile!!.email
        binding.keysText.text = viewModel.getSubject()
        binding.sendFeedback.setLocalizedText(Localizer.LocalizationKey.member_form_chat_send)
    }

    /**
     * Appends the string to Records.txt inside a LET folder under the app's external files
     * directory, creating the folder if needed; a null string appends nothing.
     */
    private fun writeToFile(data: String?) {
        val dir = File(requireActivity().getExternalFilesDir(null), "LET")
        dir.mkdirs()
        val file = File(dir, "Records.txt")
        file.appendText(data ?: "")
    }


    private fun setupListeners() {
        binding.sendFeedback.setOnClickListener {

            // Whitespace-only text enables the button but is skipped here, because this check
            // trims it.
            if (binding.messageEditText.text.trim().isNotEmpty()) {
                LoadingHelper.startLoading()

                // Computed once, so the same encoded attachment is both written to the file and
                // sent.
                val data = getFileData()
                writeToFile(data)
                viewModel.sendData(binding.messageEditText.text.toString(),data,type, object :
                    ViewModelNetworkCallback {
                    override fun requestSuccess() {
                        // The view updates run on Dispatchers.Main whichever thread calls
                        // requestSuccess, and runBlocking waits until they finish.
                        runBlocking {
                            launch {
                                withContext(Dispatchers.Main) {
                                    binding.messageEditText.setText("")
                                    binding.imageRelative.visibility = View.GONE
                                    binding.emptyFileTv.visibility = View.VISIBLE
                                    showAlert("", Localizer.localize(Localizer.LocalizationKey.support_ticket_done))
                                }
                            }
                        }
                    }

                    override fun requestFailed(message: String) {
                        showError(message)
                    }
                })

            }

        }

        binding.openFaq.setOnClickListener {
            showWebViewFor()
        }
        binding.uploadFile.setOnClickListener {
            openGalleryForImage()
        }

        binding.deleteFile.setOnClickListener {
            // The removed attachment must not be sent with the next message
            type = null
            binding.emptyFileTv.visibility = View.VISIBLE
            binding.imageRelative.visibility = View.GONE
        }

        binding.messageEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts any character, spaces included.
                binding.sendFeedback.isEnabled = (s?.length ?: 0) > 0
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Builds the Base64 text from type: images are re-encoded as JPEG from the bitmap shown in
     * sendIv, and videos are streamed from the picked Uri or file.
     */
    private fun getFileData() : String {
        val baos = ByteArrayOutputStream()
        return when (type) {
            FileType.IMAGE -> {
                val bitmap = (binding.sendIv.drawable as? BitmapDrawable)?.bitmap
                // Larger images get a stronger JPEG compression
                val quality = when {
                    (bitmap?.height ?: 0) > 4000 -> 20
                    (bitmap?.height ?: 0) > 2000 -> 40
                    else -> 80
                }
                // For example, a bitmap 3000 pixels tall gets quality 40, one 5000 tall gets 20
                // and one 1080 tall gets 80. If sendIv holds no bitmap, nothing is written and the
                // result is empty.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            }
            FileType.VIDEO -> {
                val fileDescriptor: ParcelFileDescriptor? =
                    selectedUri?.let { requireContext().contentResolver.openFileDescriptor(it, "r", null) }

                val inputStream: FileInputStream =
                    if (Build.VERSION.SDK_INT > 28) {
                        FileInputStream(fileDescriptor?.fileDescriptor)
                    } else {
                        try {
                            FileInputStream(selectedFile?.path?.replace("/raw", ""))
                        } catch (e: IOException) {
                            FileInputStream(selectedFile?.path)
                        }
                    }

                val buf = ByteArray(8192)
                var len: Int = 0
                // Encodes while reading, so only one 8192-byte chunk of raw video is held at a
                // time.
                val base64Stream = Base64OutputStream(baos, Base64.DEFAULT)
                inputStream.use { input ->
                    while (input.read(buf).also { len = it } != -1) base64Stream.write(buf, 0, len)
                }
                fileDescriptor?.close()
                // Closing flushes the last partial group and padding into baos, so it has to
                // happen before baos.toString().
                base64Stream.close()
                baos.toString()
            }
            else -> ""
        }


    }

    private fun openGalleryForImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Asks the picker for both images and videos; onActivityResult decides which one came
        // back.
        intent.type = "image/* video/*"
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun fillSpinner() {
        context?.let {
            val adapter: ArrayAdapter<String> =
                ArrayAdapter(
                    it, android.R.layout.simple_spinner_item,
                    arraySpinner
                )
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
            binding.supportSpiner.adapter = adapter
            // indexOf gives -1 for a topic that is not in the list, and coerceAtLeast(0) turns
            // that into the first entry.
            binding.supportSpiner.setSelection(arraySpinner.indexOf(viewModel.topic).coerceAtLeast(0))
        }
    }

    private fun showWebViewFor() {
        startActivity(Methods.prepareWebFAQIntent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            binding.emptyFileTv.visibility = View.GONE
            val selectedImage: Uri? = data?.data
            Log.d("FILEPATH", selectedImage.toString())
            if (selectedImage.toString().contains("jpg") || selectedImage.toString().contains("IMG")
                    || selectedImage.toString().contains("images")){
                binding.sendIv.setImageURI(selectedImage)
                type = FileType.IMAGE
            } else {
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(requireActivity()).load(selectedImage)
                requestBuilder.into(binding.sendIv)
                type = FileType.VIDEO
                // Updated only in this branch, so after an image is picked these still hold the
                // previous video's values; getFileData reads them only when type is VIDEO.
                selectedFile = selectedImage?.path?.let { File(it) }
                selectedUri = selectedImage
            }
            binding.imageRelative.visibility = View.VISIBLE


        }
    }

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // setupLocalization reapplies every text and refreshes the subject in keysText for the new
        // topic.
        viewModel.topic = arraySpinner[position]
        setupLocalization()
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }
}
