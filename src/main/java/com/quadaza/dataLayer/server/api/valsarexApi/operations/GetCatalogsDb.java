/*
 * Fetches the full reference catalog in two network steps and rebuilds the local catalog tables
 * from it. getRequest asks the server for a download URL, parse turns the reply into a
 * ResponseObject holding either that URL as a String or a decoded error, and processResponse
 * dispatches on the class of that data. For a URL, a DownloadFile thread saves the file to a temp
 * file, decodes it as a CatalogsStruct_v1, and then empties every catalog table with
 * clearCatalogDb before parseCatalogs, inherited from GetCatalogsBase, fills them again. Progress
 * and failures go only through the optional ProgressOfProcessingResponse callback. Its third
 * argument is true on error and empty-reply paths and false on the intermediate steps.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onboarding.R;
import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Catalogs;
import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.utils.Retrofit;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogCountriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCoefficientsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodUnitsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogGendersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogRestarauntContract;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GetCatalogsDb extends GetCatalogsBase implements Serializable {
    @Override
    public Packet.PacketProtocol getRequest() {
        // The base class call runs before the packet is built and its return value is dropped, so
        // only its side effects count; the packet actually sent is the one built on the next line.
        super.getRequest();
        // The body is null because this request carries no payload; the session from preferences
        // identifies the user.
        return ProtoPackageUtil.buildPackage(Packet.PacketProtocol.EnumID.CATALOGS_GET_URL, ValsaRexLifePreferences.getSession(), null);
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol response) throws Exception {
        // The base parse runs first for its side effects; its result is ignored in favour of the
        // switch below.
        super.parse(response);
        switch (response.getId()) {
            case CATALOGS_GET_URL:
                Charset UTF8_CHARSET = Charset.forName("UTF-8");
                // The body bytes are decoded as UTF-8 into the download URL, and processResponse
                // recognises this case only because the data is exactly a String.
                String urlFile = new String(response.getBody().toByteArray(), UTF8_CHARSET);
                return new ResponseObject(urlFile);
            case ERROR:
                Error.ErrorProtocol_v1 error = Error.ErrorProtocol_v1.parseFrom(response.getBody());
                return new ResponseObject(error);
        }
        // Any other packet id yields a ResponseObject with null data, which processResponse treats
        // the same as an empty reply.
        return new ResponseObject(null);
    }

    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse) {
        // A null response, null data or an EmptyPackage object all fall through to the else
        // branch, which reports completion with a null message. The EmptyPackage test is on the
        // response object's class, not on the data's class.
        if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
            // Exact class equality is used rather than instanceof, so a subclass of String or of
            // ErrorProtocol_v1 would match neither branch and nothing would be reported.
            if (responseObject.getData().getClass().equals(String.class)) {
                String url = (String) responseObject.getData();
                // The download, decoding and database work all happen on the new thread, so this
                // method returns at once and the caller learns the outcome only through the
                // callback.
                new DownloadFile(url, progressOfProcessingResponse).start();
            } else if (responseObject.getData().getClass().equals(Error.ErrorProtocol_v1.class)) {
                Error.ErrorProtocol_v1 error = (Error.ErrorProtocol_v1) responseObject.getData();
                // The log line carries the error id and, when the error has a body, that body
                // decoded as UTF-8.
                Logs.e("TCP SOCKET", "ERROR: " + error.getId().toString() + (error.hasBody() ? " - " + error.getBody().toStringUtf8() : ""));
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getString(R.string.splash_synk_reference_data_error), null, true);
                }
            }
        } else {
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(null, null, true);
            }
        }
    }


    /**
     * Background thread that holds the URL to fetch and a callback that may be null. Every
     * callback use inside it is guarded by a null check.
     */
    private static class DownloadFile extends Thread {
        String urlStr ;
        ProgressOfProcessingResponse progressOfProcessingResponse = null;
        private DownloadFile(String urlStr, ProgressOfProcessingResponse progressOfProcessingResponse) {
            this.urlStr = urlStr;
            this.progressOfProcessingResponse = progressOfProcessingResponse;
        }

        @Override
        public void run() {
            try {
                Logs.e("FOOD_BD", "Start download Food file=  " + urlStr);
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_reference_data), null, false);
                }

                // A synchronous Retrofit call is acceptable here because it runs on this worker
                // thread rather than on the caller's thread.
                Call<ResponseBody> call = Retrofit.INSTANCE.get().downloadFileWithDynamicUrlSync(urlStr);
                ResponseBody body = call.execute().body();
                // With Retrofit, body() is null for an unsuccessful HTTP response. Turning that
                // into an IOException sends it to the handler below, which reports it through the
                // callback.
                if (body == null) {
                    throw new IOException("Download failed: no response body");
                }
                // The response is written to a temp file first, so protobuf decoding later reads
                // from local storage instead of the live network stream.
                File newfile = File.createTempFile("download", null);
                FileOutputStream fos = new FileOutputStream(newfile);
                InputStream is = body.byteStream();

                    System.out.println();
                    System.out.println();
                    int count;

                    byte buffer[] = new byte[1024];

                    // read returns -1 at end of stream, which ends the loop. Each pass copies up
                    // to 1024 bytes; for example, a 2500-byte file takes three reads of 1024, 1024
                    // and 452 bytes.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                        System.out.print(new String(buffer, 0, count));

                    }

                    System.out.println();
                    System.out.println();


                Logs.e("FOOD_BD", "End of download Food file");
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_reference_data_finished), null, false);
                }
                // The output stream is closed before the same file is opened for reading, so every
                // written byte is in the file when it is decoded.
                fos.close();
                is.close();
                FileInputStream in = new FileInputStream(newfile);
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(R.string.splash_synk_reference_data_preparing), null, false);
                }
                GetCatalogsDb getCatalogs = new GetCatalogsDb();
                // Decoding finishes before clearCatalogDb runs, so a malformed file throws an
                // IOException (protobuf's parse exception is one) while the old catalog rows are
                // still intact.
                Catalogs.CatalogsStruct_v1 catalogs = Catalogs.CatalogsStruct_v1.parseFrom(in);
                // Tables are emptied before parseCatalogs inserts, so the new catalog replaces the
                // old rows instead of being added next to them.
                getCatalogs.clearCatalogDb(progressOfProcessingResponse);
                getCatalogs.parseCatalogs(catalogs, progressOfProcessingResponse);
                in.close();
                // The temp file is removed only after the whole import has finished.
                newfile.delete();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(e.toString(), null, true);

                }
            } catch (IOException e) {
                e.printStackTrace();
                if (progressOfProcessingResponse != null) {
                    progressOfProcessingResponse.onProgress(e.toString(), null, true);

                }
            }
        }
    }


    /**
     * Deletes every row of all nine catalog tables in one applyBatch call on the app's provider
     * authority. A failure is reported through the callback rather than thrown, so the caller's
     * next step, parseCatalogs, still runs afterwards.
     */
    private void clearCatalogDb(final ProgressOfProcessingResponse progressOfProcessingResponse) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(CatalogFoodTypeContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogRestarauntContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogFoodCategoryContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogCountriesContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogFoodContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogFoodUnitsContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogMealContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogGendersContract.getContentURI()).build());
        operations.add(ContentProviderOperation.newDelete(CatalogFoodCoefficientsContract.getContentURI()).build());
        try {
            ValsaRexLifeApplication.getContext().getContentResolver()
                    .applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(e.toString(), null, true);

            }

        } catch (OperationApplicationException e) {
            e.printStackTrace();
            if (progressOfProcessingResponse != null) {
                progressOfProcessingResponse.onProgress(e.toString(), null, true);

            }

        }
    }

}
