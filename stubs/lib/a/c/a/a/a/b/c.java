// Stand-in for the image loader's MD5 disk cache file name generator; hands on to universal-image-loader's.
package a.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
