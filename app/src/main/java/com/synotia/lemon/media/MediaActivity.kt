/*
 * Plays one audio or video asset full screen with ExoPlayer, either streaming it from a URL or
 * reading a cached file, and reports how far the user got. The companion's intent builder packs
 * the asset fields into extras, and onCreate reads them back to set up the player, the title and
 * the artwork. Playback position and play state go into the saved-instance bundle, and onCreate
 * restores them in place of the start position. Progress is logged through ContentManager from
 * onPause or onDestroy, at most once between resumes, guarded by progressTracked.
 */
package com.synotia.lemon.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.DEFAULT_CONTENT_ID
import com.synotia.lemon.databinding.MediaAudioBinding
import com.synotia.lemon.ext.visible
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.math.roundToLong

private const val EXTRA_CONTENT_ID = "extra_content_id"
private const val EXTRA_CONTENT_TYPE = "extra_content_type"
private const val EXTRA_CONTENT_FILE = "extra_content_file"
private const val EXTRA_CONTENT_TITLE = "extra_content_title"
private const val EXTRA_START_POS = "extra_start_pos"
private const val EXTRA_POINTS = "extra_points"
private const val EXTRA_STREAM = "extra_stream"
private const val EXTRA_STREAMING_URL = "extra_streaming_url"
private const val STATE_PLAYING = "state_playing"
private const val STATE_CURRENT_POSITION = "state_current_pos"

class MediaActivity : BaseActivity() {

    companion object {
        /**
         * [streamingUrl] may be null when [streamContent] is false
         */
        fun intent(
            activity: Activity,
            asset: Asset,
            startPosition: Double? = 0.0,
            contentTitle: String? = null,
            streamContent: Boolean,
            streamingUrl: String?
        ): Intent {
            val intent = Intent(activity, MediaActivity::class.java)
            intent.putExtra(EXTRA_CONTENT_ID, asset.id)
            intent.putExtra(EXTRA_CONTENT_TYPE, asset.contentType)
            intent.putExtra(EXTRA_CONTENT_FILE, asset.contentFileName)
            intent.putExtra(EXTRA_CONTENT_TITLE, contentTitle ?: "")
            // The start position arrives in seconds, and toLong truncates it to whole seconds
            // before it is stored; onCreate multiplies it back to milliseconds. A null title is
            // stored as an empty string, which onCreate treats as no title and hides the title
            // view.
            intent.putExtra(EXTRA_START_POS, startPosition?.toLong())
            intent.putExtra(EXTRA_POINTS, asset.points)
            intent.putExtra(EXTRA_STREAM, streamContent)
            intent.putExtra(EXTRA_STREAMING_URL, streamingUrl)
            return intent
        }
    }

    private val contentManager: ContentManager by inject()
    private val cacheManager: CacheManager by inject()

    private lateinit var binding: MediaAudioBinding
    private lateinit var player: SimpleExoPlayer

    /**
     * While contentId equals DEFAULT_CONTENT_ID, trackProgress sends nothing to ContentManager.
     */
    private var contentId: Int = DEFAULT_CONTENT_ID
    private var points: Int = 0
    private lateinit var contentType: ContentType
    private lateinit var contentFileName: String
    /**
     * Set once progress has been handled, so an onPause followed by onDestroy logs only once;
     * onResume clears it again.
     */
    private var progressTracked = false

    override val showSlideTransition: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MediaAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        contentType = intent.getSerializableExtra(EXTRA_CONTENT_TYPE) as ContentType
        contentFileName = try {
            intent.getStringExtra(EXTRA_CONTENT_FILE)!!
        } catch (e: Exception) {
            // The contentFileName is null, so this activity will be terminated and nothing else has to happen inside onCreate
            finish()
            return
        }
        contentId = intent.getIntExtra(EXTRA_CONTENT_ID, -1)
        points = intent.getIntExtra(EXTRA_POINTS, 0)

        val streamContent = intent.getBooleanExtra(EXTRA_STREAM, false)
        val contentTitle = intent.getStringExtra(EXTRA_CONTENT_TITLE)
        // Example: a stored start of 12 seconds becomes 12 * 1000f = 12000 ms.
        val startMs = (intent.getLongExtra(EXTRA_START_POS, 0L) * 1000f).roundToLong()

        if (!contentTitle.isNullOrBlank()) {
            binding.mediaAudioTitle.text = contentTitle
        } else {
            binding.mediaAudioTitle.visible(false)
        }

        setupExoBackButton()

        player = SimpleExoPlayer
            .Builder(this, DefaultRenderersFactory(this)).build()

        // The streaming branch only sets a media item from the URL. The cache branch opens the
        // cached file first, so a missing or unreadable file is caught there and onCreate returns
        // before prepare and before the view setup below.
        if (streamContent) {
            // stream individual content

            val streamingUrl = intent.getStringExtra(EXTRA_STREAMING_URL)
                ?: throw IllegalStateException("When streamContent ist true, streamingUrl must not be null")

            val httpDataSourceFactory = DefaultHttpDataSource.Factory().also {
                it.setConnectTimeoutMs(10000)
                it.setReadTimeoutMs(10000)
            }

            player.setMediaItem(MediaItem.fromUri(streamingUrl))
        } else {
            // stream from cache

            val dataSpec = DataSpec(Uri.fromFile(cacheManager.createFile(contentFileName)))
            val fileDataSource = FileDataSource()
            try {
                fileDataSource.open(dataSpec)

                // The factory returns the same already opened FileDataSource instance every time
                // instead of creating a new one.
                val factory = DataSource.Factory { fileDataSource }
                val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(fileDataSource.uri!!))

                player.setMediaSource(mediaSource)
            } catch (e: Exception) {
                Timber.d("Error loading data source $fileDataSource, error: $e")
                return
            }
        }

        player.prepare()

        // Audio fills the view and shows the custom artwork; video keeps its aspect ratio and
        // hides the artwork.
        val isAudio = contentType == ContentType.AUDIO
        binding.playerView.resizeMode = if (isAudio) {
            AspectRatioFrameLayout.RESIZE_MODE_FILL
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        binding.playerView.findViewById<View>(R.id.customArtwork).visible(isAudio)
        binding.playerView.player = player

        // restore state
        val currentPos = savedInstanceState?.getLong(STATE_CURRENT_POSITION) ?: startMs
        player.seekTo(0, currentPos)
        val playWhenReady = savedInstanceState?.getBoolean(STATE_PLAYING, true) ?: true
        player.playWhenReady = playWhenReady
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets the next pause log progress again after the user returns to this
        // screen.
        progressTracked = false
    }

    override fun onDestroy() {
        // the player is never created when onCreate finished early
        if (::player.isInitialized) {
            // Playback is stopped and progress is logged before release, because trackProgress
            // reads position and duration from the player.
            player.playWhenReady = false
            trackProgress()
            player.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        trackProgress()
        super.onPause()
    }

    private fun setupExoBackButton() {
        findViewById<ImageButton>(R.id.exo_close)?.let {
            it.setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun trackProgress() {
        if (progressTracked) {
            return
        }

        // Example: at 58500 ms of a 60000 ms track, elapsedSeconds is 58.5 and completed is true,
        // because 58500 >= 60000 - 2000.
        val elapsedSeconds = player.currentPosition / 1000.0
        val completed = player.currentPosition >= (player.duration - 2000)
        if (contentId != DEFAULT_CONTENT_ID) {
            // The launch runs in GlobalScope, so the logging call is not bound to this activity's
            // lifecycle and may still run after the activity is destroyed.
            GlobalScope.launch {
                contentManager.logContentProgress(contentId, elapsedSeconds, completed, points)
            }
        }

        // The flag is set even when contentId is the default, so unknown content also counts as
        // tracked until the next onResume.
        progressTracked = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position is saved in milliseconds, and onCreate passes it straight to seekTo without
        // conversion.
        outState.putLong(STATE_CURRENT_POSITION, player.currentPosition)
        outState.putBoolean(STATE_PLAYING, player.playWhenReady)
    }
}
