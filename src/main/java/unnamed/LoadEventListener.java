/*
 * Callbacks for load and upload progress. Loads report start, bytes read, completion or error;
 * uploads report start and finish. Every call carries an int first argument together with request
 * and transfer info.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadError(int i, RequestInfo requestInfo, ResponseInfo responseInfo, TransferInfo transferInfo, IOException iOException, boolean z);

    void onBytesLoaded(int i, RequestInfo requestInfo, ResponseInfo responseInfo, TransferInfo transferInfo, int i2);

    void onUploadFinished(int i, RequestInfo requestInfo, TransferInfo transferInfo);

    void onUploadStarted(int i, RequestInfo requestInfo, TransferInfo transferInfo);

    void onLoadCompleted(int i, RequestInfo requestInfo, ResponseInfo responseInfo, TransferInfo transferInfo);

    void onLoadStarted(int i, RequestInfo requestInfo, ResponseInfo responseInfo, TransferInfo transferInfo);
}
