/*
 * Builds the signed address of each map tile for one product instance, for a tile provider to
 * fetch.
 */
package com.bradanor.velocityweather.Core;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The tiles of one instance of a graphical product.
 */
public class RequestGraphicalProduct {
    private final String productCode;
    private final String productConfig;
    private final ProductInstance instance;

    public RequestGraphicalProduct(String productCode, String productConfig, ProductInstance instance) {
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.instance = instance;
    }

    public String getForecastTime() {
        return instance.forecastTime;
    }

    public URL getTileUrl(int x, int y, int zoom) {
        // E.g. code "c", config "g", zoom 5, x 3, y 7 gives "/tms/c/g/<time>/5/3/7.png"; a
        // forecast frame adds valid_time, and each call signs afresh.
        String path = "/tms/" + productCode + "/" + productConfig + "/" + instance.time + "/" + zoom + "/" + x + "/" + y + ".png";
        try {
            return new URL(APIClient.getInstance().signedUrl(path,
                    getForecastTime() == null ? "" : "valid_time=" + getForecastTime()));
        } catch (MalformedURLException e) {
            // null tells the tile provider there is no tile.
            return null;
        }
    }
}
