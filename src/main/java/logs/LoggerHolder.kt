package logs

import debug.DebugLogger

/** The one [DebugLogger] the app logs through. */
object LoggerHolder : DebugLogger()
