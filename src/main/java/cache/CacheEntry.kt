package cache

/** The type of util.FieldElementUtil.cache, which stays null until something fills it; no member of it is used. */
class CacheEntry
