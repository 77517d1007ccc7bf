package reflect.cache

/** The class's loader, or the system loader for a class of the bootstrap loader (whose loader is null). */
internal fun Class<*>.resolveClassLoader(): ClassLoader = classLoader ?: ClassLoader.getSystemClassLoader()
