/*
 * Runs a three-slide introduction in a ViewPager, with a row of dot indicators and Skip and Next
 * buttons, and sends the user to OnBoardingActivity when the preferences report that this is not
 * the first launch. onCreate must fill layouts before anything else, because addDots, the
 * page-change listener and SlidePagerAdapter all read that array to size the dots, detect the last
 * page and count pages. Each page selection rebuilds the dots and changes the Next button's text
 * and the Skip button's visibility depending on whether the last slide is showing.
 */
package org.gardeto.smb.invoice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.onboarding.FinishWelcomeListener
import app.onboarding.NextSlideListener
import app.business.listeners.AppPreferences

class WelcomeActivity : AppCompatActivity() {
    private lateinit var prefManager : AppPreferences

    /**
     * Only onPageSelected does any work, since both scroll callbacks are empty, so the indicator
     * and buttons change when a page becomes selected and not while it is being dragged.
     */
    private val pageChangeListener : ViewPager.OnPageChangeListener = object: ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            addDots(position)
            // With three layouts the last index is 2, so on slide 2 Next shows the start string
            // and Skip is hidden, while on slides 0 and 1 the next string returns and Skip is
            // visible again.
            if (position == layouts.size - 1) {
                val next = this@WelcomeActivity.findViewById<AppCompatButton>( R.id.btn_next)
                next.text = getString(R.string.start)
                this@WelcomeActivity.findViewById<AppCompatButton>( R.id.btn_skip).visibility = View.GONE
            } else {
                val next = this@WelcomeActivity.findViewById<AppCompatButton>( R.id.btn_next)
                next.text = getString(R.string.next)
                this@WelcomeActivity.findViewById<AppCompatButton>( R.id.btn_skip).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Replaced with a fresh array on every addDots call; the entries are nullable only because
     * arrayOfNulls creates them, and each one is filled before it is read.
     */
    private lateinit var dots: Array<TextView?>
    /**
     * Slide layout ids in display order; being lateinit, it must be assigned in onCreate before
     * addDots or the adapter reads it.
     */
    lateinit var layouts: IntArray
    private lateinit var pagerAdapter : SlidePagerAdapter

    companion object {
        const val START_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefManager = AppPreferences(this)

        // When the preference says this is not the first launch, the introduction is skipped and
        // the onboarding screen opens.
        if (!prefManager.isFirstTimeLaunch) {
            openOnBoarding()
            this.finish()
        }

        // Lets the content lay out behind the status bar, which changeStatusBarColor then makes
        // transparent so the slides show through it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_welcome)

        layouts = intArrayOf(
            R.layout.welcome_slide1,
            R.layout.welcome_slide2,
            R.layout.welcome_slide3
        )

        // The page-change listener is attached only further down, so the starting dot for slide 0
        // is highlighted here.
        addDots(START_INDEX)
        changeStatusBarColor()

        pagerAdapter = SlidePagerAdapter()
        this.findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        this.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(pageChangeListener)

        this.findViewById<AppCompatButton>(R.id.btn_skip).setOnClickListener(FinishWelcomeListener(this))
        this.findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener(NextSlideListener(this))
    }

    /**
     * Empties the indicator container and recreates one TextView per slide in the light colour,
     * then gives the dot at position the dark colour, so exactly one dot is highlighted without
     * tracking the previous one. position must lie in 0 until layouts.size; the isNotEmpty check
     * only skips the highlight when there are no slides.
     */
    fun addDots(position: Int) {
        dots = arrayOfNulls(layouts.size)
        this.findViewById<LinearLayout>(R.id.layoutDots).removeAllViews()

        for(i in dots.indices) {
            dots[i] = TextView(this)
            // The Html.fromHtml overload that takes a mode flag exists from API 24 (N), so older
            // devices use the single-argument form.
            dots[i]!!.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml("&#8226;")
            }
            dots[i]!!.textSize = 35f
            dots[i]!!.setTextColor(ContextCompat.getColor(this, R.color.dot_light_screen))
            this.findViewById<LinearLayout>(R.id.layoutDots).addView(dots[i])
        }

        if (dots.isNotEmpty()) {
            dots[position]!!.setTextColor(ContextCompat.getColor(this, R.color.dot_dark_screen))
        }
    }

    fun openOnBoarding() {
        val onboardActivity = Intent(this, OnBoardingActivity::class.java)
        startActivity(onboardActivity)
        finish()
    }

    /**
     * Creates one page per layout id, inflating it in instantiateItem and removing it in
     * destroyItem; the returned View itself serves as the page key, which is why isViewFromObject
     * compares by identity.
     */
    inner class SlidePagerAdapter : PagerAdapter() {
        private lateinit var inflater: LayoutInflater

        override fun getCount(): Int {
            return layouts.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            inflater = this@WelcomeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false so that the view can be added explicitly on the next line and
            // returned as the page key.
            val view = inflater.inflate(layouts[position], container, false)
            container.addView(view)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the statusBarColor assignment to take
     * effect.
     */
    private fun changeStatusBarColor() {
        val window = window

        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = Color.TRANSPARENT
    }
}
