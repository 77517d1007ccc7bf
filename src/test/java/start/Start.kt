package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start: the host's part (a finger and a screen). Boots the app of the manifest under
 * Robolectric against the backend stand-in, opens the launcher activity and takes a user's actions,
 * one a line: tap <text>, tap marker <title>, type <text>, back, wait <ms>, screen, shot <file.png>,
 * drag [dx dy]. After each action it prints the activity on top, the texts that show and each
 * clickable control that shows no text as [control N]. It is also the device's browser: a web page
 * the app opens (the sign-in page) shows its fields and buttons, and a redirect to the app's own
 * scheme goes back to the app. Its user allows what the app asks permission for, and the device is
 * at a place of the stand-in's address table.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    private val stack = ArrayList<ActivityController<out Activity>>()
    /** For an activity started for a result: who asked, with which intent. */
    private val requests = HashMap<Activity, Pair<Activity, Intent>>()
    private var page: WebPage? = null
    private var toasts = 0

    @Test
    fun run() {
        // Frames come every 16 ms as the clock moves, as on a device: an endless animation (a
        // button's spinner) does not hold the looper.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Started here, in the app's class loader: the Stripe stand-in the app calls and the backend
        // stand-in share the payment methods it makes.
        val backend = BackendStandIn.start()
        // START_OPTS settings (README): -Dbackend.<name>=..., the stand-in's state that tests set otherwise.
        fun setting(name: String): String? = System.getProperty("backend.$name")
        if (setting("app-version-supported") == "false") backend.setAppVersionSupported(false)
        val user = setting("new-user")?.also { backend.addNewUser(it, "secret") } ?: "passenger@example.com"
        if (setting("no-driver-found") == "true") backend.setNoDriverFound(true)
        if (setting("authorization-required") == "true") backend.setAuthorizationRequired(true)
        setting("business-account")?.let { backend.addBusinessAccount(user, "ba_invoice", "ba_1", it) }
        if (setting("custom-fields") == "true") {
            backend.addCustomField(user, "department", "Department", true, "Sales", "Support")
            backend.addCustomField(user, "reference", "Reference", false)
        }
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
        try { actions() } finally { backend.stop() }
    }

    private fun actions() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        installApps()
        // The device's place: the first address of the stand-in's table holding -Ddevice.location (the Grand-Place unless set).
        val (lat, lon) = BackendStandIn.place(System.getProperty("device.location", "Grand-Place")).toList()
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        settle()
        print("start")
        val input = System.getProperty("start.script")?.let { File(it).bufferedReader() } ?: BufferedReader(InputStreamReader(System.`in`))
        lines(input).map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val word = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            val done = try {
                when (word) {
                    "tap" -> if (arg.startsWith("marker ")) tapMarker(arg.removePrefix("marker ")) else tap(arg)
                    "type" -> type(arg)
                    "back" -> back()
                    "wait" -> { idle(arg.toLong()); true }
                    "screen" -> true
                    "shot" -> { shot(arg); true }
                    "drag" -> drag(arg)
                    "reopen" -> { reopen(launch); true }
                    else -> { println("? $line"); false }
                }
            } catch (e: Exception) {
                println("! $line: $e"); false
            }
            if (!done && word != "screen") println("! nothing to $line")
            settle()
            print(line)
            if (word == "screen") printMap()
        }
    }

    /** The user's lines, read on a thread of their own: while none comes, the main looper runs on as a wait runs it. */
    private fun lines(input: BufferedReader): Sequence<String> {
        val queue = java.util.concurrent.LinkedBlockingQueue<String>()
        val reader = Thread { input.forEachLine(queue::put) }.apply { isDaemon = true; start() }
        return generateSequence {
            while (queue.isEmpty() && reader.isAlive) idle(50)
            queue.poll()
        }
    }

    // --- activities ---------------------------------------------------------------------------

    /**
     * The device has a browser (the app's sign-in opens its pages in it) and the other apps that the
     * app hands work to, each a stand-in that shows what the intent carries: a dialer, a mail app, a
     * calendar, the share sheet and the settings.
     */
    private fun installApps() {
        install("browser", android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        install("dialer", android.content.IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        install("mail", android.content.IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        install("calendar", android.content.IntentFilter(Intent.ACTION_INSERT).apply {
            addDataScheme("content"); addDataAuthority(android.provider.CalendarContract.AUTHORITY, null)
        })
        install("share", android.content.IntentFilter(Intent.ACTION_CHOOSER))
        install("settings", android.content.IntentFilter(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            addAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }, android.content.IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") })
    }

    private fun install(name: String, vararg filters: android.content.IntentFilter) {
        val pm = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        val component = android.content.ComponentName("org.example.$name", "org.example.$name.App")
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = component.packageName
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(android.content.pm.Signature("0102"))
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = component.packageName }
        })
        pm.addActivityIfNotPresent(component)
        filters.forEach { pm.addIntentFilterForActivity(component, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
    }

    /** Another app's screen covers the app: the screen under it is paused and stopped. */
    private fun cover(next: WebPage, request: Pair<Activity, Intent>?) {
        if (page == null) stack.lastOrNull()?.pause()?.stop()
        page = next.also { it.request = request }
    }

    private fun open(intent: Intent, requestCode: Int? = null) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val data = intent.data
        if (intent.component == null && data != null && (data.scheme == "http" || data.scheme == "https")) {
            cover(WebPage.load(data.toString()), null); return
        }
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null) { println("  (no activity for $intent)"); return }
        // Another of the device's apps shows what the intent carries.
        if (info.packageName != app.packageName) {
            val name = info.packageName.substringAfterLast('.')
            val title = if (name == "settings") intent.action else if (name == "share") "" else intent.data.toString()
            val number = intent.data?.takeIf { it.isOpaque }?.schemeSpecificPart?.takeIf { it.isNotEmpty() }
            val texts = listOfNotNull(number) + extras(intent)
            cover(WebPage("$title", texts.joinToString("") { "<p>$it</p>" }, name), requestCode?.let { top()?.to(intent) })
            return
        }
        // NEW_TASK with CLEAR_TASK empties the task before the new screen.
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (intent.flags and clearTask == clearTask) closeAll()
        // A page that sends the browser back to the app closes: the screen it covered is stopped already.
        val covered = page != null
        page = null
        // An activity already in the stack, started again with CLEAR_TOP, comes to the top with the new intent.
        val existing = stack.indexOfLast { it.get().javaClass.name == info.name }
        if (existing >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            while (stack.size > existing + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.last().newIntent(intent).resume()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val caller = top()
        if (caller != null && !covered) stack.last().pause().stop()
        val controller = Robolectric.buildActivity(cls, intent)
        if (caller != null && requestCode != null) requests[controller.get()] = caller to intent
        stack += controller.setup()
        // A screen that keeps no history (the launcher) leaves the task once another is started over it.
        if (caller != null && caller.packageManager.getActivityInfo(caller.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0) {
            stack.removeAt(stack.size - 2).destroy()
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** An intent's extras as another app reads them, by their names' last part; an intent inside gives its own. */
    @Suppress("DEPRECATION")
    private fun extras(intent: Intent): List<String> = intent.extras?.let { bundle ->
        bundle.keySet().sorted().flatMap { key ->
            when (val value = bundle.get(key)) {
                null -> emptyList()
                is Intent -> extras(value)
                is Array<*> -> listOf("${key.substringAfterLast('.')}: ${value.joinToString()}")
                else -> listOf("${key.substringAfterLast('.')}: $value")
            }
        }
    }.orEmpty()

    /** The user closes the app's screens (the task swiped away) and opens the app again from the launcher. */
    private fun reopen(launch: Intent) {
        closeAll()
        open(launch)
    }

    /** Destroys the task's screens, the top one after its pause and stop (stopped already under a page). */
    private fun closeAll() {
        val last = stack.removeLastOrNull()
        if (page == null) last?.pause()?.stop()
        last?.destroy()
        page = null
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).destroy()
        requests.clear()
    }

    private fun settle() {
        idle(300)
        repeat(20) {
            // Robolectric logs each started activity in two lists (with and without its request): take one from each.
            val next = top()?.let { shadowOf(it).nextStartedActivityForResult }
            if (next != null) shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            var changed = false
            if (next?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") { allow(next.intent, next.requestCode); changed = true }
            else if (next != null) { open(next.intent, next.requestCode.takeIf { it >= 0 }); changed = true }
            while (stack.isNotEmpty() && top()!!.isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                val finished = done.get()
                done.pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                requests.remove(finished)?.let { (caller, request) ->
                    shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
                }
                changed = true
            }
            if (!changed) return
            idle(300)
        }
    }

    /** The system's permission prompt, answered as a user who allows: granted, and the result goes to the activity on top. */
    private fun allow(request: Intent, requestCode: Int) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: arrayOf()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*names)
        top()?.onRequestPermissionsResult(requestCode, names, IntArray(names.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /** Runs the main looper while real time passes, so network replies and timers come in. */
    private fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(50L, left)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    // --- what shows ---------------------------------------------------------------------------

    private fun roots(): List<View> {
        val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }
        return if (dialogs.isNotEmpty()) listOf(dialogs.last()) else listOfNotNull(top()?.window?.decorView)
    }

    private fun views(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { views(it).toList() }
        .filterIsInstance<ViewRootForTest>()
        // Compose relayouts inside its view when drawing, and nothing draws here: lay out first.
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).filter { it.isNotBlank() }.joinToString(" ")

    /** What shows, in order: the texts, and each clickable control that shows no text as [control N] with its click. */
    private fun shown(): List<Pair<String, (() -> Boolean)?>> {
        page?.let { return it.texts().map { text -> text to null } }
        fun showsText(v: View) = v is TextView && (v.text.isNotBlank() || v is EditText) || v is ViewRootForTest
        val fromViews = roots().flatMap { views(it).toList() }.mapNotNull { v ->
            when {
                v is EditText -> "[${v.text.ifEmpty { v.hint ?: "" }}]" to null
                v is TextView && v.text.isNotBlank() -> v.text.toString() to null
                v.contentDescription?.isNotBlank() == true && v.isClickable -> "(${v.contentDescription})" to null
                v.isClickable && views(v).none(::showsText) -> "" to v::performClick
                else -> null
            }
        }
        val fromNodes = nodes().mapNotNull { node ->
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            node.text().takeIf { it.isNotBlank() }?.let { it to null } ?: click?.let { "" to it }
        }
        var n = 0
        return (fromViews + fromNodes).map { (text, click) -> if (click != null) "[control ${++n}]" to click else text to null }
    }

    private fun texts(): List<String> = shown().map { it.first }

    private fun print(action: String) {
        val where = page?.let { "${it.app} ${it.url}".trim() } ?: top()?.javaClass?.name ?: "(no activity)"
        println("> $action\n  on top: $where")
        texts().distinct().forEach { println("  | $it") }
        // A toast shown since the last action (the app's feedback), as it shows over the screen.
        if (ShadowToast.shownToastCount() > toasts) println("  | toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        System.out.flush()
    }

    /** The map's state as the maps stand-in keeps it: its markers, a route when drawn, gestures on or off. */
    private fun printMap() {
        roots().flatMap { views(it).toList() }.filterIsInstance<com.google.android.gms.maps.MapView>().forEach { view ->
            view.getMapAsync { map -> map.toString().lines().forEach { println("  map: $it") } }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // --- actions ------------------------------------------------------------------------------

    private fun tap(text: String): Boolean {
        page?.let { p ->
            val next = p.submit(text) ?: return false
            if (next.startsWith("http")) page = WebPage.load(next) else open(Intent(Intent.ACTION_VIEW, Uri.parse(next)))
            return true
        }
        shown().firstOrNull { it.second != null && it.first.equals(text, true) }?.let { return it.second!!() }
        val shown = roots().flatMap { views(it).toList() }
        val view = shown.firstOrNull {
            (it is TextView && it.text.toString().equals(text, true)) || it.contentDescription?.toString().equals(text, true)
        }
            ?: shown.filterIsInstance<EditText>().firstOrNull { it.hint?.toString().equals(text, true) }
        // A field is tapped by its hint, as a finger's tap: it takes the focus, and the next type goes there.
        if (view is EditText) return view.requestFocus()
        if (view != null) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).performClick()
        }
        // As a finger's tap: a disabled node (a read-only field inside a button) leaves it to the
        // clickable node around it; a text that shows twice (a field's label and its hint) goes to
        // the one that can be tapped.
        fun clickOf(node: SemanticsNode): (() -> Boolean)? {
            var target: SemanticsNode? = node
            while (target != null && (target.config.getOrNull(SemanticsActions.OnClick) == null ||
                    target.config.contains(SemanticsProperties.Disabled))) target = target.parent
            return target?.config?.getOrNull(SemanticsActions.OnClick)?.action
        }
        val all = nodes()
        val click = (all.filter { it.text().equals(text, true) } + all.filter { it.text().contains(text, true) })
            .firstNotNullOfOrNull(::clickOf) ?: return false
        return click()
    }

    private fun type(text: String): Boolean {
        page?.let { return it.type(text) }
        val fields = roots().flatMap { views(it).toList() }.filterIsInstance<EditText>()
        val field = fields.firstOrNull { it.isFocused } ?: fields.firstOrNull { it.text.isEmpty() }
        if (field != null) { field.setText(text); return true }
        val editable = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val node = editable.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: editable.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
            ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }

    private fun back(): Boolean {
        // The browser's page or another app's screen closes: the screen under it comes back, with no result.
        page?.let { closed ->
            page = null
            stack.lastOrNull()?.restart()?.resume()
            closed.request?.let { (caller, request) -> shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null) }
            return true
        }
        val dialog = ShadowDialog.getShownDialogs().lastOrNull(Dialog::isShowing)
        if (dialog != null) { dialog.onBackPressed(); return true }
        val activity = top() ?: return false
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
        return true
    }

    /** A finger's tap on the map's marker whose title holds text (as the map: lines show it); the map dispatches it. */
    private fun tapMarker(text: String): Boolean {
        val view = roots().flatMap { views(it).toList() }.filterIsInstance<com.google.android.gms.maps.MapView>().firstOrNull() ?: return false
        var tapped = false
        view.getMapAsync { tapped = it.tapMarker(text) }
        shadowOf(Looper.getMainLooper()).idle()
        return tapped
    }

    /** A finger's drag on the map by (dx, dy) pixels, 0 30 unless given, in a few steps, as the tests drag it. */
    private fun drag(arg: String): Boolean {
        val (dx, dy) = arg.split(' ').filter { it.isNotEmpty() }.map { it.toFloat() }.takeIf { it.size == 2 } ?: listOf(0f, 30f)
        val map = roots().flatMap { views(it).toList() }.firstOrNull { it is com.google.android.gms.maps.MapView } ?: return false
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, 100f + dx * step / 3, 100f + dy * step / 3, 0)
            .also { map.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..3).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 3)
        return true
    }

    private fun shot(file: String) {
        val root = roots().firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  wrote $file")
    }

    /** A web page as the device's browser (or another [app]) shows it: its texts, one form's fields and its buttons. */
    private class WebPage(val url: String, private val html: String, val app: String = "browser") {
        /** Who started the app for a result, with which intent. */
        var request: Pair<Activity, Intent>? = null
        private val inputs = Regex("<input[^>]*>").findAll(html).map { it.value }.toList()
        private val values = LinkedHashMap<String, String>().apply {
            inputs.forEach { tag -> attr(tag, "name")?.let { put(it, attr(tag, "value") ?: "") } }
        }
        private val visible = inputs.filter { attr(it, "type") != "hidden" }.mapNotNull { attr(it, "name") }
        private val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(html)?.groupValues?.get(1)

        fun texts(): List<String> =
            Regex(">([^<>]+)<").findAll(html).map { it.groupValues[1].trim() }.filter { it.isNotEmpty() }.toList() +
                visible.map { "[${it}: ${if (it.contains("pass")) "*".repeat(values[it]!!.length) else values[it]}]" }

        fun type(text: String): Boolean {
            val name = visible.firstOrNull { values[it].isNullOrEmpty() } ?: return false
            values[name] = text; return true
        }

        /** Posts the form when [button] is one of its buttons; gives where the reply sends the browser. */
        fun submit(button: String): String? {
            if (!Regex("<button[^>]*>\\s*${Regex.escape(button)}\\s*</button>", RegexOption.IGNORE_CASE).containsMatchIn(html)) return null
            val target = URL(URL(url), action ?: url)
            val body = values.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
            val connection = target.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // A redirect to the app's own scheme goes back to the app; a web address is resolved against the page.
            val location = connection.getHeaderField("Location") ?: return target.toString()
            return if (Uri.parse(location).scheme.let { it == null || it.startsWith("http") }) URL(target, location).toString() else location
        }

        companion object {
            fun attr(tag: String, name: String) = Regex("\\b$name=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)
            // A page that cannot be loaded shows, as a browser shows it, the reason as its text.
            fun load(url: String) = try {
                WebPage(url, (URL(url).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText())
            } catch (e: java.io.IOException) { WebPage(url, "<p>This page could not be loaded: $e</p>") }
        }
    }

    companion object {
        /** tools/start.sh runs this: the app, with the backend stand-in that run() starts and points it at. */
        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.let { System.setProperty("start.script", File(it).absolutePath) }
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
