// Part of the stand-in for the company's server used by the tests (see Backend): the in-memory data, seeded from
// stubs/backend/data.json. Members and the employee are typed; every other top-level section of data.json stays
// available as parsed JSON through section(name), for endpoints added later.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a JSON document into a map and builds typed Member and Employee lists from its "members"
 * and "employees" arrays, keeping each entry's raw map; missing or malformed fields become empty
 * strings or zero through str, num and dbl. load takes the file named by a system property, else a
 * class-path resource, else the first existing file among two relative paths and every ancestor of
 * the code-source location, and throws when none exists. Look-ups, request authentication and OTPs
 * are synchronized on the store. authMember gives null when the LoginId header or the MemberId
 * parameter names a different known member. An OTP is six zero-padded digits, replaced by each
 * newer one and removed once it matches.
 */
public final class Store {

    public static final class Member {
        public long id;
        public String code = "";
        public String name = "";
        public String mobile = "";
        public String password = "";
        public String transactionPassword = "";
        public String email = "";
        public String authToken = "";
        public long branchId;
        public String branchName = "";
        public int kycDone;
        public int kycApproved;
        public int bankAccount;
        public int active;
        public String aepsApproved = "";
        public String aepsUser = "";
        public String aepsPin = "";
        public String savingAccountNo = "";
        public long savingAccountId;
        public double balance;
        public String address = "";
        public String city = "";
        public String state = "";
        public String pinCode = "";
        public String aadhar = "";
        public String pan = "";
        public String companyName = "";
        /** The member's whole entry in data.json, for fields the typed ones above do not cover. */
        public Map<String, Object> raw = new HashMap<>();
    }

    public static final class Employee {
        public long id;
        public String code = "";
        public String password = "";
        public String name = "";
        public String mobile = "";
        public String authToken = "";
        public long branchId;
        public String branchName = "";
        public long categoryId;
        public String designation = "";
        public Map<String, Object> raw = new HashMap<>();
    }

    public final Map<String, Object> data;
    public final List<Member> members = new ArrayList<>();
    public final List<Employee> employees = new ArrayList<>();
    /** Each group's list of accounts with installments (see Installments), all consulted by the installment endpoints. */
    public final List<List<? extends Installments>> installmentAccounts = new ArrayList<>();
    /** The outside payment gateway (MemberAccountEndpoints.gateway) answers unpaid; only a test sets this to make it pay. */
    public volatile boolean gatewayPays;
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store(String json) {
        Object parsed = Json.parse(json);
        this.data = parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<>();
        for (Map<String, Object> m : section("members")) {
            Member x = new Member();
            x.raw = m;
            x.id = num(m, "id");
            x.code = str(m, "code");
            x.name = str(m, "name");
            x.mobile = str(m, "mobile");
            x.password = str(m, "password");
            x.transactionPassword = str(m, "transactionPassword");
            x.email = str(m, "email");
            x.authToken = str(m, "authToken");
            x.branchId = num(m, "branchId");
            x.branchName = str(m, "branchName");
            x.kycDone = (int) num(m, "kycDone");
            x.kycApproved = (int) num(m, "kycApproved");
            x.bankAccount = (int) num(m, "bankAccount");
            x.active = (int) num(m, "active");
            x.aepsApproved = str(m, "aepsApproved");
            x.aepsUser = str(m, "aepsUser");
            x.aepsPin = str(m, "aepsPin");
            x.savingAccountNo = str(m, "savingAccountNo");
            x.savingAccountId = num(m, "savingAccountId");
            x.balance = dbl(m, "balance");
            x.address = str(m, "address");
            x.city = str(m, "city");
            x.state = str(m, "state");
            x.pinCode = str(m, "pinCode");
            x.aadhar = str(m, "aadhar");
            x.pan = str(m, "pan");
            x.companyName = str(m, "companyName");
            members.add(x);
        }
        for (Map<String, Object> m : section("employees")) {
            Employee e = new Employee();
            e.raw = m;
            e.id = num(m, "id");
            e.code = str(m, "code");
            e.password = str(m, "password");
            e.name = str(m, "name");
            e.mobile = str(m, "mobile");
            e.authToken = str(m, "authToken");
            e.branchId = num(m, "branchId");
            e.branchName = str(m, "branchName");
            e.categoryId = num(m, "categoryId");
            e.designation = str(m, "designation");
            employees.add(e);
        }
    }

    /** Reads data.json: -Dbackend.data=FILE, else the class-path resource backend/data.json, else stubs/backend/data.json. */
    static Store load() throws IOException {
        String override = System.getProperty("backend.data");
        if (override != null && !override.isEmpty()) {
            return new Store(read(new File(override)));
        }
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            if (in != null) {
                return new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        List<File> candidates = new ArrayList<>();
        candidates.add(new File("stubs/backend/data.json"));
        candidates.add(new File("../stubs/backend/data.json"));
        try {
            File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File dir = classes; dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/backend/data.json"));
                candidates.add(new File(dir, "data.json"));
            }
        } catch (URISyntaxException | RuntimeException e) {
            // no code source: keep the relative candidates
        }
        for (File f : candidates) {
            if (f.isFile()) {
                return new Store(read(f));
            }
        }
        throw new IOException("backend data.json not found (set -Dbackend.data=FILE)");
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** A top-level array of objects in data.json (e.g. "members"); empty when absent. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> section(String name) {
        Object v = data.get(name);
        if (!(v instanceof List)) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) v) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    // ---- look-ups ----

    public synchronized Member memberById(String id) {
        for (Member m : members) {
            if (!id.isEmpty() && String.valueOf(m.id).equals(id.trim())) {
                return m;
            }
        }
        return null;
    }

    /** A member named by member id, member code (any case) or mobile number. */
    public synchronized Member memberByLogin(String login) {
        String s = login == null ? "" : login.trim();
        if (s.isEmpty()) {
            return null;
        }
        for (Member m : members) {
            if (s.equals(String.valueOf(m.id)) || s.equalsIgnoreCase(m.code) || s.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile == null ? "" : mobile.trim())) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByToken(String token) {
        for (Member m : members) {
            if (!m.authToken.isEmpty() && m.authToken.equals(token)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Employee employeeByCode(String code) {
        for (Employee e : employees) {
            if (e.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return e;
            }
        }
        return null;
    }

    public synchronized Employee employeeByToken(String token) {
        for (Employee e : employees) {
            if (!e.authToken.isEmpty() && e.authToken.equals(token)) {
                return e;
            }
        }
        return null;
    }

    /**
     * The member a request is made for: the one whose token is in the HeaderAuthName header. When the
     * LoginId header or the MemberId parameter names a different known member, nobody (null).
     */
    public synchronized Member authMember(BackendRequest r) {
        Member m = memberByToken(r.header("HeaderAuthName"));
        if (m == null) {
            return null;
        }
        for (String named : new String[] {r.header("LoginId"), r.param("MemberId")}) {
            Member other = memberByLogin(named);
            if (other != null && other != m) {
                return null;
            }
        }
        return m;
    }

    /** True when the request has a HeaderAuthName header that names no member or employee (an expired session). */
    public synchronized boolean staleSession(BackendRequest r) {
        String token = r.header("HeaderAuthName");
        return !token.isEmpty() && memberByToken(token) == null && employeeByToken(token) == null;
    }

    /** The employee a request is made for: the one whose token is in the HeaderAuthName header, else null. */
    public synchronized Employee authEmployee(BackendRequest r) {
        return employeeByToken(r.header("HeaderAuthName"));
    }

    // ---- one-time passwords ----

    /** Makes a new 6-digit OTP for the mobile number and keeps it (the last one replaces earlier ones). */
    public synchronized String newOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        return otp;
    }

    /** The OTP last made for the mobile number and not yet used, or null. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** True when otp is the one kept for the mobile number; a match uses it up. */
    public synchronized boolean useOtp(String mobile, String otp) {
        String kept = otps.get(mobile);
        if (kept != null && !otp.isEmpty() && kept.equals(otp.trim())) {
            otps.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- JSON field helpers ----

    public static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    public static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        try {
            return v == null ? 0 : Long.parseLong(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
