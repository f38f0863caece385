package collection;

import a2.r_2;
import a2.w_2;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import u7.ProgressHelper;

public final class CollectionSubmitErrorListener implements r_2.a_2 {

    public final CollectionSubmit activity ;

    public CollectionSubmitErrorListener(CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }
    @Override
    public final void c(w_2 volleyError) {
        // Every request failure closes the progress indicator and shows a short toast. The error
        // itself is not inspected.
        ProgressHelper.dismiss(activity.activity);
        Toast.makeText(activity,"Network Error ",Toast.LENGTH_SHORT).show();
    }
}
