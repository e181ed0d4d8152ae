/*
 * Incremental catalog sync. getRequest asks the server for catalog data starting at the last
 * catalog sync time, and parse decodes the reply body directly as a CatalogsStruct_v1, or as an
 * error. processResponse passes the catalog to parseCatalogs from GetCatalogsBase on the calling
 * thread. Unlike the full download, no URL, temp file or table clearing is involved, so rows are
 * written on top of the existing catalog tables.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onboarding.R;
import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Catalogs;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.ui.fragment.utils.Logs;

public class GetCatalogsDiff  extends GetCatalogsBase {

    @Override
    public Packet.PacketProtocol getRequest() {
        // Only the lower bound of the range is set, from the stored last catalog sync time; the
        // request has no upper bound and no by-changed flag.
        long lastSyncCatalog = ValsaRexLifePreferences.getLastSyncCatalog();
        Datetime.DateTimeRangeStruct_v1 range = Datetime.DateTimeRangeStruct_v1.newBuilder()
                .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(lastSyncCatalog))
                .build();
        // The base class request runs after the range is built; its return value is discarded and
        // the packet below is the one sent.
        super.getRequest();
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CATALOGS_GET_DB, ValsaRexLifePreferences.getSession(), range.toByteString());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol response) throws Exception {
        super.parse(response);
        switch (response.getId()) {
            case CATALOGS_GET_DB:
                // The catalog arrives inline in the reply body, so it is decoded here rather than
                // fetched from a URL.
                Catalogs.CatalogsStruct_v1 catalog = Catalogs.CatalogsStruct_v1.parseFrom(response.getBody());
                return new ResponseObject(catalog);
            case ERROR:
                Error.ErrorProtocol_v1 error = Error.ErrorProtocol_v1.parseFrom(response.getBody());
                return new ResponseObject(error);
        }
        // Other packet ids give null data, which processResponse reports as an empty, finished
        // result.
        return new ResponseObject(null);
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) {
        // Same guards as the full download: a null response, null data or an EmptyPackage all lead
        // to a completion callback with a null message.
        if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
            if (responseObject.getData().getClass().equals(Catalogs.CatalogsStruct_v1.class)){
                    Catalogs.CatalogsStruct_v1 catalog = (Catalogs.CatalogsStruct_v1) responseObject.getData();
                    GetCatalogsDiff  getCatalogsDiff = new GetCatalogsDiff();
                    // A new instance is made only to reach the inherited parseCatalogs; the insert
                    // work runs synchronously on whatever thread called processResponse.
                    getCatalogsDiff.parseCatalogs(catalog, progressOfProcessingResponse);
            } else if (responseObject.getData().getClass().equals(Error.ErrorProtocol_v1.class)) {
                Error.ErrorProtocol_v1 error = (Error.ErrorProtocol_v1) responseObject.getData();
                Logs.e("TCP SOCKET", "ERROR: " + error.getId().toString() + (error.hasBody() ?  " - " + error.getBody().toStringUtf8() : ""));
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_reference_data_error), null, true);
                }
            }
        } else {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null, null, true);
            }
        }
    }
}
