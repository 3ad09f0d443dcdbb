/*
 * Turns a server response into SourceData tagged 23, carrying either the parsed JSON object or a
 * no-bid error.
 */
package unnamed;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the server's JSON bid response; a body that is not valid JSON counts as no bid.
 */
public final class BidResponseParser extends ConfigRequest {

  @Override
  public final SourceData parseResponse(ServerResponse response) {
    try {
      byte[] data;
      // A missing response or body becomes an empty array; the empty string then fails JSON
      // parsing, so it ends in the no-bid branch.
      if (response == null || (data = response.body) == null) {
        data = new byte[0];
      }
      String dataObject = new String(data, Charsets.UTF_8);

      JSONObject result = new JSONObject(dataObject);
      return new SourceData(23, result, null);
    } catch (JSONException je) {
      ErrorLog.report("parseServerResponse", je);
      // Any malformed body, not only a real 404, is reported as HTTP_NOT_FOUND with the message No
      // Bid after being logged.
      ConfigError2 error = new ConfigError2(ConfigErrorType.HTTP_NOT_FOUND,
                                                                    "No Bid");
      return new SourceData(23, null, error);
    }

  }

  @Override
  public final void onRequestComplete() {
  }

  public BidResponseParser(RequestContext context, String id, String url, RequestConfig config,
      RequestCallback callback, ResponseHandler handler, NetworkClient client, RequestTracker tracker) {
    super(context, id, url, config, callback, handler, client, tracker);
  }
}
