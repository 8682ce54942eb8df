/*
 * Lets the user pick an OPML or XML file from the system document picker, copies it into
 * app-private storage and asks a view model to upload it. A button click opens the picker. The
 * activity-result callback copies the chosen content on an IO coroutine, stores the resulting File
 * on the view model, then starts the upload on the main thread. Three LiveData streams from that
 * view model drive the UI: loader state toggles a progress overlay, a failure event shows a toast,
 * and a success event saves the imported hrefs, tracks analytics and leaves the screen. Both
 * result launchers are registered in init, while the fragment is being constructed.
 */
package com.dallevik.podcast.feature.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentImportOpmlBinding
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.util.AnalyticsUtility
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class ImportOpmlFragment : Fragment(), TopBarLayout.TopBarClickListener {

    /**
     * Resolved from Koin when the fragment is constructed rather than through a ViewModelProvider.
     * The fragment writes filePath and selectedHrefList onto it.
     */
    private val selectPodcastOptionViewModel: SelectPodcastOptionViewModel =
        getKoin().get<SelectPodcastOptionViewModel>()

    private var _binding: FragmentImportOpmlBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val CURRENT_SCREEN_NAME = "Import OPML"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImportOpmlBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Observers are bound to viewLifecycleOwner, so their callbacks stop once the view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        binding.topbarLayout.setRightButtonVisibility(false)
        binding.topbarLayout.setTopbarTitleVisibility(true)
        binding.topbarLayout.setTopbarTitleText(getString(R.string.opml_import))
        binding.topbarLayout.removeTopPadding()
        binding.topbarLayout.setListener(this)
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.loaderState,
            ::loaderStateObserve
        )
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.uploadOpmlLiveData,
            ::observeUploadOpml
        )
        viewLifecycleOwner.observe(
            selectPodcastOptionViewModel.uploadOpmlFailureLiveData,
            ::observeUploadOpmlFailure
        )
        binding.btnOpml.setOnClickListener {
            AnalyticsUtility.trackEvent(
                "import_from_opml_btn_clicked",
                AnalyticsMap.addDataInMap(emptyMap())
            )
            // The chooser opens only when HarkClient reports a current user. Otherwise the click
            // records the analytics event and nothing else happens.
            if (HarkClient.getMeUser() != null) {
                getOpmlFile()
            }
        }
    }

    /**
     * Any other LoaderState value leaves the overlay as it is.
     */
    private fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> binding.progressLayout.setViewVisibility(true)
            LoaderState.HIDE_LOADING -> binding.progressLayout.setViewVisibility(false)
            else -> {}
        }
    }

    /**
     * Only content returned by getContentIfNotHandled is shown. A null event or null content shows
     * no toast.
     */
    private fun observeUploadOpmlFailure(event: StateEvent<String>?) {
        event?.getContentIfNotHandled()?.let { showError ->
            Toast.makeText(context, showError, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null or empty podcasts list does nothing: no toast, no analytics and no navigation, so the
     * user stays on this screen.
     */
    private fun observeUploadOpml(event: StateEvent<SpotifyPodcastResponse>?) {
        event?.getContentIfNotHandled()?.let { importPodcast ->
            importPodcast.podcasts?.let { podcasts ->
                if (podcasts.isNotEmpty()) {
                    // The two lists are built in step. For example, three podcasts give three
                    // hrefs, three titles, a toast showing "3" and an imported_podcast_count of 3.
                    val hrefList = arrayListOf<String>()
                    val podcastsIdList = arrayListOf<String>()
                    podcasts.forEach { spotifyItem ->
                        hrefList.add(spotifyItem.href)
                        // Despite its name, this list holds titles. A missing title becomes an
                        // empty string, so both lists keep the same length.
                        podcastsIdList.add(spotifyItem.title ?: "")
                    }
                    selectPodcastOptionViewModel.selectedHrefList = hrefList
                    HarkClient.addMoreSubscribePodcastList(hrefList)
                    Toast.makeText(
                        HarkApplication.harkAppContext,
                        getString(R.string.successfully_imported, podcasts.size.toString()),
                        Toast.LENGTH_SHORT
                    ).show()
                    val eventData = hashMapOf<String, Any>()
                    eventData["imported_podcasts"] = podcastsIdList
                    eventData["imported_podcast_count"] = podcastsIdList.size
                    AnalyticsUtility.trackEvent(
                        "import_from_opml_success",
                        AnalyticsMap.addDataInMap(eventData)
                    )
                    // The screen closes only on a successful, non-empty import.
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Launchers must be registered before the fragment reaches CREATED. Assigning them in init
     * meets that rule.
     */
    private val requestPermission: ActivityResultLauncher<String>
    var resultLauncher: ActivityResultLauncher<Intent>

    init {
        // When permission is granted, the file chooser opens. When it is denied, the result is
        // only logged.
        requestPermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    Timber.i("permission granted")
                    showFileChooser()
                } else {
                    Timber.i("permission denied")
                }
            }

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The copy runs off the main thread. Any exception, such as a null input
                    // stream or an IO error, goes to the handler and is logged, and no upload
                    // starts.
                    CoroutineScope(Dispatchers.IO).launch(
                        CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
                    ) {
                        val intent = result.data
                        Timber.i("data:" + intent?.data)
                        Timber.i("data path:" + intent?.extras)
                        intent?.data?.let { uri ->
                            convertUriToFile(uri).let { file ->
                                selectPodcastOptionViewModel.filePath = file
                                // filePath is assigned first, so it is already set when
                                // uploadOpmlFile is called on the main thread.
                                withContext(Dispatchers.Main) {
                                    selectPodcastOptionViewModel.uploadOpmlFile()
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Copies the picked content into filesDir and returns that File. Copying to an existing name
     * truncates and overwrites the earlier file.
     */
    private fun convertUriToFile(uri: Uri): File {
        val uriExtension = getFileExtension(requireContext(), uri)
        Timber.i("fileType....: $uriExtension")
        // The display name is cut to its last segment, and empty, "." and ".." are rejected, so
        // the target stays directly inside filesDir. For example, "feeds/subs.opml" becomes
        // "subs.opml". Without a usable name, the fallback name depends on whether the MIME type
        // maps to "xml".
        val fileName =
            getFileNameFromUri(requireContext(), uri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: if (uriExtension == "xml") "myXml.xml"
                else "myOpml.opml"
        val file = File(requireContext().applicationContext.filesDir, fileName)
        // An unknown size counts as 1.
        val fileSize = getFileSizeFromUri(requireContext(), uri) ?: 1
        // Buffer must hold at least one byte, or copying never ends
        val bufferSize = if (fileSize < 8192) {
            // The size only sets the chunk size, because copyTo reads until end of stream. A size
            // of 500 gives a 500-byte buffer, 20000 gives 8192, and 0 is raised to 1.
            fileSize.toInt().coerceAtLeast(1)
        } else 8192
        val inputStream = requireContext().contentResolver.openInputStream(uri)
        // openInputStream can return null. The !! then throws inside the coroutine, and the
        // exception handler logs it.
        inputStream!!.use {
            FileOutputStream(file).use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream, bufferSize)
            }
        }
        Timber.i("file size..: ${file.length()}")
        return file
    }

    private fun showFileChooser() {
        val supportedTypes = arrayOf(
            "application/octet-stream",
            "application/xml",
            "text/x-opml",
            "text/xml",
            "text/html",
            "text/*",
            "text/x-opml+xml"
        )
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, supportedTypes)
        }
        // The document intent is wrapped in a titled chooser, and its result arrives in
        // resultLauncher.
        resultLauncher.launch(Intent.createChooser(intent, "Choose Opml file"))
    }

    /**
     * Returns null when the resolver reports no type or MimeTypeMap has no extension for it. A
     * null result leads convertUriToFile to the ".opml" fallback name.
     */
    private fun getFileExtension(context: Context, uri: Uri): String? {
        val fileType = context.contentResolver.getType(uri)
        Timber.i("file Type: $fileType")
        val mime = MimeTypeMap.getSingleton()
        return mime.getExtensionFromMimeType(fileType)
    }

    /**
     * Reads DISPLAY_NAME from the first row of the query. Returns null only when the query gives
     * no cursor.
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, null, null, null, null)
            .use { cursor ->
                if (cursor != null) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.getColumnIndex(OpenableColumns.SIZE)
                    cursor.moveToFirst()
                    val name = cursor.getString(nameIndex)
                    Timber.i("file name: $name")
                    return name
                }
            }
        return null
    }

    /**
     * Reads SIZE from the first row. When the query gives no cursor it returns null, and the
     * caller then uses 1.
     */
    private fun getFileSizeFromUri(context: Context, uri: Uri): Long? {
        context.contentResolver.query(uri, null, null, null, null)
            .use { cursor ->
                if (cursor != null) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    cursor.moveToFirst()
                    val size = cursor.getLong(nameIndex)
                    Timber.i("file size: $size")
                    return size
                }
            }
        return null
    }

    /**
     * Opens the chooser directly. The requestPermission launcher is not involved on this path.
     */
    private fun getOpmlFile() {
        showFileChooser()
    }

    /**
     * The top bar's back button pops the back stack, the same navigation used after a successful
     * import.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }
}
