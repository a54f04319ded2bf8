package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The project's small image pipeline: a loaded bitmap, a target size (the bitmap's own by default)
 * and transforms run in order. submit() runs it at once on the calling thread.
 */
public class ImageLoader {
    /** A step of the pipeline: a new bitmap made from the source for the target size. */
    public interface Transform {
        Bitmap transform(Bitmap source, int width, int height);
    }

    private final List<Transform> transforms = new ArrayList<>();
    private Bitmap source;
    private int width, height;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader asBitmap() {
        return this;
    }

    public ImageLoader load(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    public ImageLoader size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader squareSize(int size) {
        return size(size, size);
    }

    public ImageLoader transform(Transform transform) {
        return transforms(transform);
    }

    public ImageLoader transforms(Transform... steps) {
        transforms.addAll(Arrays.asList(steps));
        return this;
    }

    /** The result; a failure of any step comes out of get() as an ExecutionException. */
    public Future<Bitmap> submit() {
        FutureTask<Bitmap> task = new FutureTask<>(() -> {
            Bitmap bitmap = source;
            int w = width > 0 ? width : bitmap.getWidth(), h = height > 0 ? height : bitmap.getHeight();
            for (Transform t : transforms) {
                bitmap = t.transform(bitmap, w, h);
            }
            return bitmap;
        });
        task.run();
        return task;
    }
}
