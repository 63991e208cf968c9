/*
 * Runs ApiDirectionsAsyncTask against a MapsApiServer that is started before each test and stopped
 * after it. The task gets two points, and its callback stores the distance matrix response in a
 * one-slot array. The test polls until that slot is filled, then checks that the first element
 * carries distance and duration text.
 */
package com.lanlarel.trackntravel.utils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.lanlarel.trackntravel.app.AppController;
import com.lanlarel.trackntravel.model.DistanceMatrixResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MapsApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiDirectionsAsyncTaskTest {

    private MapsApiServer server;

    @Before
    public void setUp() throws Exception {
        server = MapsApiServer.startForApp("1.0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void handsTheDistanceMatrixOfTwoPointsToTheCallback() throws Exception {
        // An array slot lets the lambda set the result while the reference itself stays
        // effectively final.
        final DistanceMatrixResponse[] result = new DistanceMatrixResponse[1];
        new ApiDirectionsAsyncTask(AppController.getInstance(), response -> result[0] = response)
                .execute(new LatLng(0, 0), new LatLng(0, 1));
        // Waits at most 500 tries of 10 ms, about 5 s, idling the main looper each time so the
        // callback posted there can run.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        DistanceMatrixResponse.RowsBean.ElementsBean element = result[0].getRows().get(0).getElements().get(0);
        assertNotNull(element.getDistance().getText());
        assertNotNull(element.getDuration().getText());
    }
}
