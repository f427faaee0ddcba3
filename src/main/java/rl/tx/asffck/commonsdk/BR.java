/*
 * Integer ids for bindable property names. Each value is also the index of the same name in
 * commonsdk's BR_NAMES, so the two orders must match.
 */
package rl.tx.asffck.commonsdk;

/** Written in the shape the data-binding compiler generates: ids of the bindable properties. */
public class BR {
    public static final int _all = 0;
    public static final int allFileSize = 1;
    public static final int allSelectFileSize = 2;
    public static final int check = 3;
    public static final int datas = 4;
    public static final int date = 5;
    public static final int imagePath = 6;
}
