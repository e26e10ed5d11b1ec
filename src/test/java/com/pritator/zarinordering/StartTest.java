package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void startShowsSyncedProductsAndBottomBar() throws InterruptedException {
        start();
        RecyclerView list = activity.findViewById(R.id.recyclerView_kala);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("شیر کم چرب", text(row(list, 0), R.id.txt_name));
        // The first start's rows ask for the images in the synced format.
        String image = "http://127.0.0.1:" + server.port() + "/images/demo/p1.png";
        // Images load on background threads, so the looper is idled until the bitmap appears in
        // the cache.
        idleUntil(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(image, ImageLoader.getInstance().getMemoryCache()).isEmpty());
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(image, ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }
}
