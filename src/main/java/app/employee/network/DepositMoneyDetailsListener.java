/*
 * Volley success callback for DepositMoneyActivity. It reads the balance from the first row of
 * Table and member data from the first row of Table1, and fills the text views. It then decodes
 * the Base64 photo and signature into the two image views, and finally hides progressLayout.
 */
package app.employee.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.android.volley.Response;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

import org.json.JSONObject;

public final class DepositMoneyDetailsListener  implements Response.Listener {

    public final DepositMoneyActivity activity;

    public DepositMoneyDetailsListener(DepositMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;

        try {
            JSONObject jsonObject = new JSONObject(response);

            // A missing or empty Table or Table1 throws JSONException. If only Table1 fails, the
            // balance already set from Table stays shown.
            JSONObject jsonObject1 = jsonObject.getJSONArray("Table").getJSONObject(0);
            // The balance text is stored in contactNumber and then shown: 1500 becomes "1500.0",
            // and an absent value becomes "NaN".
            activity.contactNumber = String.valueOf(jsonObject1.optDouble("AccountBalance"));
            activity.accountBalance.setText(activity.contactNumber);

            JSONObject jsonObject2 = jsonObject.getJSONArray("Table1").getJSONObject(0);
            activity.accountHolderName.setText(jsonObject2.optString("MemberName"));
            activity.contactView.setText(jsonObject2.optString("ContactNo"));
            // MemberId is kept as text on accountHolder, with empty text when absent.
            activity.accountHolder = jsonObject2.optString("MemberId");

            String photo = jsonObject2.optString("Photo");
            String signature = jsonObject2.optString("Signature");

            // Base64.DEFAULT reads the standard alphabet and tolerates line breaks. If the decoded
            // bytes are not an image, decodeByteArray returns null and the view is given null.
            byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            activity.photoImage.setImageBitmap(decodedByte);


            // The signature goes through the same decode steps as the photo, independently.
            byte[] decodedString1 = Base64.decode(signature, Base64.DEFAULT);
            Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
            activity.signatureImage.setImageBitmap(decodedByte1);

            // Reached only after both images are set; on a JSON error the catch hides
            // progressLayout instead.
            activity.progressLayout.setVisibility(View.GONE);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
