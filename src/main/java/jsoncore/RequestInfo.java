package jsoncore;

/**
 * The request details a MappedException is built with. No caller reads anything from it yet, so it
 * declares no members.
 */
public interface RequestInfo {
}
