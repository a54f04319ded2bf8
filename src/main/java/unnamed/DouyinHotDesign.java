package unnamed;

import android.content.Context;

/** The options of the Douyin hot list: those of {@link BaiduHotDesign}. */
public class DouyinHotDesign extends BaiduHotDesign {
    public DouyinHotDesign(Context context) {
        super(context);
    }
}
