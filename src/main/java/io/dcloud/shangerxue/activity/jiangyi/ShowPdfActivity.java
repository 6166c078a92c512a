/*
 * PDF viewer that downloads the file at the intent's url into the cache directory, then draws
 * every page to a bitmap and stacks them in a LinearLayout. The cache file name is the url's last
 * path segment, and that name is also the title when the name extra is null or empty. DownloadUtil
 * reports through a listener, and both success and failure move to the UI thread with
 * runOnUiThread before they touch views.
 */
package io.dcloud.shangerxue.activity.jiangyi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.shangerxue.R;
import io.dcloud.shangerxue.base.BaseActivity;
import io.dcloud.shangerxue.model.RxJavaDataImp;
import io.dcloud.shangerxue.util.DownloadUtil;

import java.io.File;

/**
 * 查看 PDF（讲义、合同）：把 extra "url" 下载到缓存目录，再逐页画出来。
 */
public class ShowPdfActivity extends BaseActivity {

    private TextView state;
    /**
     * Toolbar title, reused in the page-count line after drawing.
     */
    private String name;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initView() {
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        state = findViewById(R.id.pdf_state);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // Two urls that end in the same segment map to the same cache path.
        File file = new File(getCacheDir(), Uri.parse(url).getLastPathSegment());
        if (name == null || name.isEmpty()) {
            name = file.getName();
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(name);
        // The url is passed through RxJavaDataImp.url for the download, while the cache name comes
        // from the raw url.
        DownloadUtil.download(RxJavaDataImp.url(url), file.getPath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                runOnUiThread(() -> show(new File(path)));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String msg) {
                runOnUiThread(() -> state.setText("文件下载失败"));
            }
        });
    }

    /** 按屏幕宽度逐页画出 PDF */
    private void show(File file) {
        LinearLayout pages = findViewById(R.id.pdf_pages);
        // Every page is drawn at full screen width.
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed by try-with-resources before the next openPage, because
                // PdfRenderer allows only one open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio in integer math. For example, a
                    // 595×842 page on a 1080-pixel-wide screen gives 1080*842/595 = 1528 pixels.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // The bitmap is filled white first because render draws onto it, and a page
                    // without its own background would otherwise stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setImageBitmap(bitmap);
                    image.setAdjustViewBounds(true);
                    pages.addView(image);
                }
            }
            state.setText(name + "  共" + renderer.getPageCount() + "页");
        } catch (Exception | OutOfMemoryError e) {
            // 页数多、内存不够时放掉已画的页，和打不开的文件一样提示
            pages.removeAllViews();
            state.setText("文件无法打开");
        }
    }
}
