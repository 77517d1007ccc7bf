package writer

/** A sink for one stream of events (logging.LoggingConfigurable takes one for logs and one for RUM); its callers use no member of it. */
interface DataWriter
