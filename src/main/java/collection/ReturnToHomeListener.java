/*
 * A dialog button handler that starts Main2Activity and then finishes the CollectionSubmit screen,
 * so pressing back from the main screen does not return to the finished submission.
 */
package collection;

import android.content.DialogInterface;
import android.content.Intent;

import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

public final class ReturnToHomeListener implements DialogInterface.OnClickListener  {

    public final CollectionSubmit activity ;

    public ReturnToHomeListener( CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(activity.context, Main2Activity.class));
        activity.finish();
    }
}
