/* Stand-in for lzy ImagePicker's crop styles (the library is not served). */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
