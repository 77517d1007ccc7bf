package oblanex;

/**
 * What ZipEntryParser.buildEntry hands back: one ZIP local file header, whole or as far as it has
 * arrived.
 */
public abstract class EntryBase {
}
