package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import a2.r_2;
import a2.w_2;

public final class Type2EmiErrorListener implements r_2.a_2 {
    public final Type2EmiCollection collection;

    public Type2EmiErrorListener(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void c(w_2 error) {
        collection.progressLayout.setVisibility(View.GONE);
        Toast.makeText(collection, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
