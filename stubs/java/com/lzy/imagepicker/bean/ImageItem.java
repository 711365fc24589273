/* Stand-in for lzy ImagePicker's picked picture (the library is not served). */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
