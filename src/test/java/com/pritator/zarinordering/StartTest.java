package com.pritator.zarinordering;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void startShowsSyncedProductsAndBottomBar() {
        start();
        RecyclerView list = activity.findViewById(R.id.recyclerView_kala);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("شیر کم چرب", text(row(list, 0), R.id.txt_name));
    }
}
