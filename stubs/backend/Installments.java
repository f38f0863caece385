// Part of the stand-in for the company's server used by the tests (see Backend): an account whose installments are
// paid (an RD or DD, a loan with EMIs, a loan without EMI), whichever group keeps it: LoanEndpoints.Account,
// EmployeeEndpoints.Account, DepositEndpoints.Deposit. Each group adds its list to Store.installmentAccounts, so the one
// implementation of the installment endpoints (LoanEndpoints: GetPolicyDetail, GetLoanDetail, GetLateFeesDetail,
// GetRDInstallmentDetail, SaveEmployee*Installment, the loan-without-EMI ones, ...) finds every group's accounts.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public interface Installments {

    long id();

    String code();

    long memberId();

    /** 2 RD, 3 DD, 6 loan, 7 loan without EMI (a loan without EMI may also say 6); 0 nothing to pay. */
    long planTypeId();

    /** "policy" (RD, DD), "loan" (with EMIs) or "t2" (without EMI). */
    String kind();

    String planCode();

    String planName();

    /** Installments in all, and paid so far. */
    int count();

    int paid();

    double installment();

    double principal();

    double interest();

    /** Installment n's due date (dd-MMM-yyyy); n = 0 gives the opening date. */
    String dueDate(int n);

    /** The late fees of the next n installments when paid on receive. */
    double lateFees(int n, LocalDate receive);

    /** Marks the next n installments paid. */
    void pay(int n);

    /** A loan without EMI: the amount received so far, the principal still owed, the interest owed on receive. */
    default double received() { return 0; }

    default double remaining() { return principal(); }

    default double interestDue(LocalDate receive) { return 0; }

    /** A loan without EMI: takes amount received on receive, the interest owed first, then the principal. */
    default void receive(double amount, LocalDate receive) { throw new UnsupportedOperationException(kind()); }

    /** The account with this id or code in any group's list, or null. */
    static Installments find(Store store, String idOrCode) {
        String s = idOrCode.trim();
        for (List<? extends Installments> list : store.installmentAccounts) {
            for (Installments a : new ArrayList<>(list)) {
                if (!s.isEmpty() && (String.valueOf(a.id()).equals(s) || a.code().equalsIgnoreCase(s))) {
                    return a;
                }
            }
        }
        return null;
    }
}
