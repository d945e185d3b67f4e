/*
 * Shows a terms page in a WebView under a toolbar and reports the outcome to the caller through an
 * "accepted" extra in the activity result. onCreate reads the base URL from the launching intent,
 * wires the accept and close buttons to AgbClickListener with two different state values, passes
 * page events to AgbWebViewClient and starts loading. showProgress then hides all content behind
 * the progress bar. Back and up navigation first walk the WebView history and only finish the
 * activity once none is left.
 */
package ch.sbb.swisspass.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class SwissPassMobileAGBActivity : AppCompatActivity() {
    /**
     * Read from the EXTRA_AGB_URL intent extra in onCreate; onLoad appends its own query, so the
     * value is used as a bare base.
     */
    var agbUrl: String? = null

    var messageView: TextView? = null
    var progressBar: ProgressBar? = null
    var acceptButton: Button? = null
    var scrollView: ScrollView? = null
    var webView: WebView? = null
    var closeButton: Button? = null
    var accepted: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swisspassmobile_agbactivity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.show()

        agbUrl = intent.getStringExtra("EXTRA_AGB_URL")

        messageView = findViewById(R.id.message)
        progressBar = findViewById(R.id.progress_bar)
        scrollView = findViewById(R.id.scroll_view)

        acceptButton = findViewById(R.id.accept)
        // Both buttons use the same listener class; the accept button gets DEFAULT_STATE (0) and
        // the close button DEFAULT_STATE + 1 (1), and that value is the only difference between
        // them.
        acceptButton!!.setOnClickListener(AgbClickListener(this, DEFAULT_STATE))

        webView = findViewById(R.id.wv)
        webView!!.setWebViewClient(AgbWebViewClient(this))

        closeButton = findViewById(R.id.close)
        closeButton!!.setOnClickListener(AgbClickListener(this, DEFAULT_STATE + 1))

        // For a default language of "de" the request becomes <agbUrl>?type=short&lang=de.
        webView!!.loadUrl("$agbUrl?type=short&lang=${ApiUtils.getDefaultLanguage()}")

        // showProgress only hides views; nothing in this class makes the content visible again.
        showProgress()
    }

    fun showProgress() {
        messageView!!.visibility = View.GONE
        acceptButton!!.visibility = View.GONE
        webView!!.visibility = View.GONE
        closeButton!!.visibility = View.GONE
        progressBar!!.visibility = View.VISIBLE
    }

    /**
     * Reached from hardware back and, through onSupportNavigateUp, from the toolbar up arrow.
     */
    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            val intent = Intent()
            // Leaving this way always reports a refusal with RESULT_OK, so callers must read the
            // "accepted" extra rather than rely on the result code.
            intent.putExtra("accepted", false)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Base state for the accept button; the close button uses the next value.
         */
        const val DEFAULT_STATE = 0
    }
}
