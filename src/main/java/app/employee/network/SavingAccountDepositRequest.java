/*
 * POSTs (Volley method code 1) a saving account deposit to the fixed SavingAccountDeposit endpoint
 * for DepositMoneyActivity. The constructor captures the form values as strings. getHeaders adds
 * three SessionHelper headers, and getParams maps the fields into the form body that Volley
 * encodes for a POST.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class SavingAccountDepositRequest extends StringRequest {
    /**
     * Used only as the context source for the session header lookups.
     */
    public final DepositMoneyActivity activity;
    public final String paymodeId;
    public final String bankId;
    public final String paymentTypeId;
    public final String savingId;
    public final String transactionDate;
    public final String branchId;
    public final String amount;
    public final String remark;
    public final String userId;
    public final String employeeCode;
    public final String savingAccountNo;
    public final String previousAccountBalance;
    public final String contactNo;
    public final String accountHolderName;

    public SavingAccountDepositRequest(DepositMoneyActivity depositMoneyActivity, Listener responseListener, ErrorListener errorListener, String savingId, String transactionDate, String branchId, String amount, String remark, String userId, String employeeCode, String savingAccountNo, String previousAccountBalance, String contactNo, String accountHolderName) {
        super(1, "https://finance-portal.example/android.asmx/SavingAccountDeposit",responseListener,errorListener);
        this.activity=depositMoneyActivity;
        // These three values are fixed here rather than taken from the caller. Every request from
        // this class therefore sends PaymodeId "1", BankId "0" and PaymentTypeId "0".
        this.paymodeId="1";
        this.bankId="0";
        this.paymentTypeId="0";
        this.savingId=savingId;
        this.transactionDate=transactionDate;
        this.branchId=branchId;
        this.amount=amount;
        this.remark=remark;
        this.userId=userId;
        this.employeeCode=employeeCode;
        this.savingAccountNo=savingAccountNo;
        this.previousAccountBalance=previousAccountBalance;
        this.contactNo=contactNo;
        this.accountHolderName=accountHolderName;
    }
    @Override
    public final Map<String, String> getHeaders() {
        // Rebuilt on each call from the current session; LoginType is converted with
        // String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        params.put("LoginId", SessionHelper.getLoginId(activity.context));
        return params;
    }
    @Override
    public final Map<String, String> getParams() {
        // Each field goes out under a matching server key, except accountHolderName, which is sent
        // as AcHolderName. Id is always "0", and ReferenceDate and ReferenceNo are always empty.
        // No value is trimmed, checked or formatted here, so amount and transactionDate must
        // already be in the form the server expects.
        Map<String, String> params = new HashMap<>();
        params.put("Id", "0");
        params.put("SavingId", savingId);
        params.put("TransactionDate", transactionDate);
        params.put("BranchId", branchId);
        params.put("PaymodeId", paymodeId);
        params.put("BankId", bankId);
        params.put("PaymentTypeId", paymentTypeId);
        params.put("ReferenceDate", "");
        params.put("ReferenceNo", "");
        params.put("Amount", amount);
        params.put("Remark", remark);
        params.put("UserId", userId);
        params.put("EmployeeCode", employeeCode);
        params.put("SavingAccountNo", savingAccountNo);
        params.put("PreviousAccountBalance", previousAccountBalance);
        params.put("ContactNo", contactNo);
        params.put("AcHolderName", accountHolderName);
        return params;
    }
}
