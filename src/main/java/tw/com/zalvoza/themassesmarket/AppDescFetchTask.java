/*
 * Fetches an app's description from a SOAP web service and hands the result to the UI. It reads
 * the member id, key and app id from the activity and stores the raw XML reply in appSummary. It
 * parses that reply into appNote, then queues AppDescDisplayTask through runOnUiThread. The
 * progress dialog is dismissed through finally whether the call succeeds or throws.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.ksoap2.serialization.SoapObject;

import tw.com.zalvoza.themassesmarket.webservice.SoapRequest;

final class AppDescFetchTask implements Runnable {
	final AppDescActivity activity;

	private final ProgressDialog pd;
	private final Context context;

	AppDescFetchTask(AppDescActivity app, ProgressDialog progressDialog,
			Context ctx) {
		activity = app;
		pd = progressDialog;
		context = ctx;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		try {
			activity.items.clear();

			String member_no = activity.memberId;
			String key = activity.key;
			String packageName = activity.appId;

			// WebMethod
			String METHOD_NAME = "GETAPPDESC";
			// 所在的Namespace
			String NAMESPACE = "http://tempuri.org/";
			// 所在的asmx檔
			String URL = "https://appinfo-service.example/appinfo/appinfoservice.asmx";

			SoapObject request = new SoapObject(NAMESPACE,
					METHOD_NAME);

			request.addProperty("MNO", member_no);
			request.addProperty("CHKID", key);
			request.addProperty("APPID", packageName);

			// This blocks until the service replies, so run() must not run on the UI thread; the
			// raw reply string is kept on the activity.
			activity.appSummary = SoapRequest.callSoap(URL, METHOD_NAME,
					request);

			try {
				Document document = DocumentHelper
						.parseText(activity.appSummary);
				Element root = document.getRootElement();
				Iterator it = root.elementIterator("CL");

				// 取最後一個 CL 節點的 K 內容作為說明文字
				while (it.hasNext()) {
					Element elmt = (Element) it.next();
					// If there are no CL nodes, or if parsing throws, appNote keeps its earlier
					// value and the display task still runs with it.
					activity.appNote = elmt.elementText("K");
				}

			} catch (Exception e) {

			}

			((FragmentActivity) context)
					.runOnUiThread(new AppDescDisplayTask(this));
		}// end try
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The dialog is dismissed whether the request succeeded or threw, so it never stays
			// open after the task ends.
			pd.dismiss();
		}
	}// end run
}
