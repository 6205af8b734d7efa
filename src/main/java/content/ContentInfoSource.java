package content;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content handed to a view (a paste, a drop), as the platform's ContentInfo gives it. */
public interface ContentInfoSource {
    ClipData clip();

    int flags();

    int source();

    /**
     * The platform ContentInfo class exists only from API 31.
     */
    ContentInfo contentInfo();

    int version();
}
