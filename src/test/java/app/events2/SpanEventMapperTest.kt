package app.events2

import android.app.Application
import android.util.Log
import app.event.TrackingEvent
import app.transform.EventTransformer
import app.transform.IdentityEventTransformer
import logging.LogLevelFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A span event goes through its mapper's EventTransformer; another instance back drops it with a debug log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpanEventMapperTest {

    private val event = object : TrackingEvent {}

    private fun mapperLogs() = ShadowLog.getLogs().filter { it.msg.startsWith("SpanEventMapper:") }

    @Test
    fun theSameInstanceBackIsKeptWithoutALog() {
        assertSame(event, SpanEventMapper(IdentityEventTransformer()).transform(event))
        assertTrue(mapperLogs().isEmpty())
    }

    @Test
    fun anotherInstanceBackDropsTheEventAndLogsItAtDebug() {
        val copying = object : EventTransformer {
            override fun transform(data: TrackingEvent): TrackingEvent = object : TrackingEvent {}
            override fun transformEvent(event: TrackingEvent?): TrackingEvent = object : TrackingEvent {}
        }

        assertNull(SpanEventMapper(copying).transform(event))
        val logs = mapperLogs()
        assertEquals(1, logs.size)
        assertEquals(Log.DEBUG, logs[0].type)
        assertTrue(logs[0].msg.contains("This event will be dropped"))
    }

    @Test
    fun theLevelFilterPassesDebugAndAbove() {
        assertFalse(LogLevelFilter.instance(Log.VERBOSE, null))
        assertTrue(LogLevelFilter.instance(Log.DEBUG, null))
        assertTrue(LogLevelFilter.instance(Log.ERROR, null))
    }
}
