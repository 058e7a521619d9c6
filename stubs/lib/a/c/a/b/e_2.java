// Stand-in for the image loader's display options builder; a() builds universal-image-loader's DisplayImageOptions.
package a.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class e_2 {
    public int a_3; // image while loading
    public int b; // image for an empty uri
    public int c; // image on failure
    public boolean h; // cache in memory
    public boolean i; // cache on disk

    public final d_2 a() {
        return new d_2(new DisplayImageOptions.Builder().showImageOnLoading(a_3).showImageForEmptyUri(b)
                .showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i).build());
    }
}
