/*
 * A live wallpaper that redraws a clock about once a second on the main thread. Visibility,
 * surface and offset callbacks post drawRunnable to the shared handler. drawFrame locks the
 * canvas, calls drawTime, posts the frame and reschedules itself only while the engine is visible.
 * drawTime reads SharedPreferences for position, colour, font and which lines to show. It draws a
 * background bitmap, moves the origin to the computed centre and draws each text line around it.
 * Each getter sets paint.textSize before returning its string.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import java.text.SimpleDateFormat
import java.util.Calendar

class MyService: WallpaperService() {
    /**
     * Delay before drawFrame runs again, so the seconds line changes on each redraw.
     */
    private val UPDATE_TIME_MILLIS = 1000L
    private  val CLOCK_FORMAT_PATTERN = "hh:mm"
    private val CLOCK_FORMAT_PATTERN_24HOUR = "HH:mm"
    private val AM_PM_FORMAT_PATTERN = "aa"
    private val SECOND_FORMAT_PATTERN = "ss"
    private val DATE_PATTERN = "MMM dd, yyyy"
    private val DAY_PATTERN = "EEEE"
    /**
     * Created once per service on the main looper, so every engine's drawing and scheduling runs
     * on the UI thread; removeCallbacks only cancels the given engine's own runnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreateEngine(): Engine? {
       return ClockEngine()
    }
    inner class ClockEngine : Engine() {
        private var checkVisible = false
        private val matrix = Matrix()
        private val camera = Camera()
        private val paint = Paint()
        /**
         * A single runnable instance lets removeCallbacks cancel every pending post of it before a
         * new one is queued.
         */
        private val drawRunnable = Runnable { drawFrame() }
        private var centerX = 0f
        private var centerY = 0f
        private var xOffset = 0f
        /**
         * Surface size in pixels, zero until onSurfaceChanged runs, in which case the computed
         * centre is the origin.
         */
        var uHeight = 0
        var uWidth = 0

        init {
            paint.isAntiAlias = true
            paint.strokeCap = Paint.Cap.SQUARE
            paint.style = Paint.Style.FILL
            paint.isFilterBitmap = true
            paint.isDither = true
        }
        override fun onDestroy() {
            handler.removeCallbacks(drawRunnable)
            super.onDestroy()
        }
        /**
         * Becoming visible draws at once and restarts the one-second loop; becoming hidden drops
         * any pending frame so nothing is drawn off screen.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            checkVisible = visible
            if (visible) {
                handler.post(drawRunnable)
            } else {
                handler.removeCallbacks(drawRunnable)
            }
        }
        /**
         * Records the new size before posting so the next frame's centre uses it.
         */
        override fun onSurfaceChanged(
            holder: SurfaceHolder, format: Int, width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            uHeight = height
            uWidth = width
            handler.post(drawRunnable)
        }
        /**
         * Stops the loop because there is no surface left to lock.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            checkVisible = false
            handler.removeCallbacks(drawRunnable)
        }
        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
            this.xOffset = xOffset
            handler.post(drawRunnable)
        }
        fun drawFrame() {
            val holder = surfaceHolder
            var canvas: Canvas? = null
            try {
                // lockCanvas can return null when the surface is not ready, in which case nothing
                // is drawn this tick.
                canvas = holder.lockCanvas()
                if (canvas != null) {
                    drawTime(canvas)
                }
            } finally {
                // Runs even if drawTime throws, so a locked canvas is always released.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas)
                }
            }
            // Clears extra posts queued by callbacks such as onOffsetsChanged, so only one delayed
            // redraw is ever pending and the loop does not multiply.
            handler.removeCallbacks(drawRunnable)
            if (isVisible) {
                handler.postDelayed(drawRunnable, UPDATE_TIME_MILLIS)
            }
        }
        fun drawTime(canvas: Canvas) {
            canvas.save()
            val clockPref = getSharedPreferences("settingPref",Context.MODE_PRIVATE)
            // Both seek values default to 2, which centres the clock.
            val horizontalSize = clockPref.getInt("horizontalSeek",2)
            val verticalSize = clockPref.getInt("verticalSeek",2)


            //clock position from horizontalSeek and verticalSeek
            if (verticalSize>1){
                // A larger seek value moves the centre toward the top-left. For example, on a
                // 1080x1920 surface the defaults give (540, 960), and a verticalSeek of 3 gives
                // centerY 640.
                centerX = uWidth /(horizontalSize.toFloat() )
                centerY = uHeight /(verticalSize.toFloat() )

            }else{
                centerX = uWidth /(horizontalSize.toFloat())
                // A verticalSeek of 1 or less, including 0, avoids dividing by it and puts y at
                // height/1.2, which is 1600 on a 1920-pixel surface.
                centerY = uHeight /1.2f
            }
            // A horizontalSeek of 1 or less moves only x, to the 1.2 divisor; y keeps the value
            // set above.
            if (horizontalSize<=1){
                // This also replaces the non-finite x that a horizontalSeek of 0 would give above.
                centerX = uWidth /1.2f

            }






            canvas.save()
            val fontPref = getSharedPreferences("wallPref", Context.MODE_PRIVATE)
            val font= fontPref.getString("font","Aclonica.ttf")
            // The typeface is loaded from assets on every frame, so a font changed in preferences
            // shows at the next tick.
            val typeface = Typeface.createFromAsset(assets, font)
            paint.typeface=typeface
            //getting bitmap wallpaper
            val rect = Rect()
            // No clip has been set, so the bounds cover the whole surface and the bitmap is
            // stretched to fill it.
            canvas.getClipBounds(rect)
            // A bitmap held by the BitmapsHelpers singleton wins; otherwise the bundled s0
            // drawable is decoded each frame.
            if (BitmapsHelpers.getInstance().bitmap!=null)
            {
                val bitMap = BitmapsHelpers.getInstance().bitmap
                canvas.drawBitmap(bitMap,null,rect,paint)
            }else{
                val bitmap= BitmapFactory.decodeResource(resources, R.drawable.s0)
                canvas.drawBitmap(bitmap, null, rect, paint)
            }
            //getting clock color from shared pref
            var clockColor = clockPref.getInt("clockColor",resources.getColor(R.color.white))
            // One colour, defaulting to the white resource, is used for every text line.
            paint.color = clockColor
            // With every rotation at zero the camera adds no transform, so the concatenated matrix
            // is just the shift of the origin to (centerX, centerY).
            camera.save()
            camera.rotateX(0f)
            camera.rotateY(0f)
            camera.rotateZ(0f)
            camera.getMatrix(matrix)
            matrix.postTranslate(centerX, centerY)
            canvas.concat(matrix)
            camera.restore()
            // Centre alignment makes x = 0 fall on centerX, so each line is placed by its offsets
            // from the centre.
            paint.textAlign = Paint.Align.CENTER

            // By default the clock is 12-hour with date and day shown and seconds hidden.
            var hour24Check = clockPref.getBoolean("24hour",false)
            var dateCheck = clockPref.getBoolean("date",true)
            var secondCheck = clockPref.getBoolean("second",false)
            var dayCheck = clockPref.getBoolean("day",true)
            Log.d("TAG", "drawTime: " + hour24Check)
            // Each getter runs as an argument before drawText, so the text size it sets applies to
            // the line drawn with it.
            if (secondCheck){
                canvas.drawText(getSecond(), resources.getDimension(R.dimen.dp_90_plus),resources.getDimension(R.dimen.dp_20_minus), paint)
            }
            if (dayCheck){
                canvas.drawText(getDay(), 0f, resources.getDimension(R.dimen.dp_50_minus), paint)
            }
            if (dateCheck){
                canvas.drawText(getDate(), 0f, resources.getDimension(R.dimen.dp_30_plus), paint)
            }
            // The main time is drawn last, at the origin, which is the computed centre.
            if (hour24Check){
                canvas.drawText(get24Hour(), 0f, 0f, paint)
            }else{
                canvas.drawText(getTime(), 0f, 0f, paint)
            }
            canvas.restore()
        }


        /**
         * hh gives 12-hour time without an AM/PM marker, so 13:05 is drawn as "01:05".
         */
        private fun getTime(): String {
            paint.textSize = resources.getDimension(R.dimen.time_size)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            return SimpleDateFormat(CLOCK_FORMAT_PATTERN).format(simpleDate)
        }
        /**
         * HH gives 24-hour time, so 13:05 stays "13:05".
         */
        private fun get24Hour(): String {
            paint.textSize = resources.getDimension(R.dimen.time_size)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            return SimpleDateFormat(CLOCK_FORMAT_PATTERN_24HOUR).format(simpleDate)
        }
        private fun getAmPm(): String {
            paint.textSize = resources.getDimension(R.dimen.day_am_pm)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            return SimpleDateFormat(AM_PM_FORMAT_PATTERN).format(simpleDate)
        }

        /**
         * Two-digit seconds, such as "07", drawn in the smaller day_am_pm size.
         */
        private fun getSecond(): String {
            paint.textSize = resources.getDimension(R.dimen.day_am_pm)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            return SimpleDateFormat(SECOND_FORMAT_PATTERN).format(simpleDate)
        }
        /**
         * The pattern comes from a separate datePattern preference file and falls back to
         * DATE_PATTERN when unset.
         */
        private fun getDate(): String {
            val datePattern = getSharedPreferences("datePattern", Context.MODE_PRIVATE)
            val pattern = datePattern.getString("pattern", DATE_PATTERN)
            Log.d("TAGCHECK", "getDate: "+pattern)
            paint.textSize = resources.getDimension(R.dimen.date_size)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            // A stored pattern that SimpleDateFormat rejects throws here, ending that drawFrame
            // after its finally block has released the canvas.
            return SimpleDateFormat(pattern).format(simpleDate)
        }
        /**
         * EEEE gives the full weekday name in the device's default locale.
         */
        private fun getDay(): String {
            paint.textSize = resources.getDimension(R.dimen.day_am_pm)
            val c = Calendar.getInstance()
            val simpleDate = c.time
            return SimpleDateFormat(DAY_PATTERN).format(simpleDate)
        }


    }
}
