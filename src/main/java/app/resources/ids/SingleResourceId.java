/*
 * Holds one identifier, set in a static block so it isn't a compile-time constant.
 */
package app.resources.ids;

public final class SingleResourceId {
    public static final int singleId;
    
    static {
        singleId = 2131820545;
    }
}
