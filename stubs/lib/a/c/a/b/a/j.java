// Stand-in for the image loader's queue processing types, as the ordinals of universal-image-loader's QueueProcessingType.
package a.c.a.b.a;

public final class j {
    public static final int a = 0; // FIFO
    public static final int b = 1; // LIFO
}
