package app.util;

/**
 * Base class of LazyFactory; it holds no members of its own.
 */
public class LazyFactoryBase {
}
