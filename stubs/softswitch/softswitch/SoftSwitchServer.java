/*
 * A small working replacement for the operator's SoftSwitch server, used by the app's runs and tests here.
 * Plain-text GET endpoints on 127.0.0.1; accounts, rates and settings are seeded from a data file
 * (stubs/softswitch/softswitch-data.txt) and kept in memory. Tests start it in-process with start(port, dataFile);
 * alone, from the repo root:  java stubs/softswitch/softswitch/SoftSwitchServer.java [port] [dataFile]
 */
package softswitch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SoftSwitchServer {

    private static final class Account {
        final String pin, password, uniqueId;
        long cents;

        Account(String pin, String password, long cents, String uniqueId) {
            this.pin = pin;
            this.password = password;
            this.cents = cents;
            this.uniqueId = uniqueId;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<String[]> rates = new ArrayList<>();          // code, rate, country
    private record Payment(String phone, long cents) {}

    private final Map<String, Payment> bkashPaid = new HashMap<>();  // by trxId, recorded by a test
    private final Set<String> bkashUsed = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long startCents, smsPartCents;
    private HttpServer server;

    public static SoftSwitchServer start(int port, String dataFile) throws IOException {
        SoftSwitchServer s = new SoftSwitchServer();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.trim().split("\\|");
            switch (f[0]) {
                case "setting":
                    if (f[1].equals("startBalance")) s.startCents = cents(f[2]);
                    else if (f[1].equals("smsPrice")) s.smsPartCents = cents(f[2]);
                    break;
                case "account": s.accounts.put(f[1], new Account(f[1], f[2], cents(f[3]), f[4])); break;
                case "rate": s.rates.add(new String[] {f[1], f[2], f[3]}); break;
                default: throw new IOException("bad line in " + dataFile + ": " + line);
            }
        }
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized double balance(String pin) {
        Account a = accounts.get(pin);
        if (a == null) throw new IllegalArgumentException("no account " + pin);
        return a.cents / 100.0;
    }

    public synchronized void recordBkashPayment(String trxId, String phone, double amount) {
        bkashPaid.put(trxId, new Payment(phone, Math.round(amount * 100)));
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        String body = answer(ex.getRequestURI().getPath(), q);
        int status = body == null ? 404 : 200;
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // the answer text for one request, or null for an unknown path
    private synchronized String answer(String path, Map<String, String> q) {
        String pin = q.getOrDefault("pinNum", "");
        Account a = accounts.get(pin);
        boolean passOk = a != null && a.password.equals(q.getOrDefault("pinPass", ""));
        String refused = a == null ? "Invalid pin" : "Invalid password";
        switch (path) {
            case "/SoftSwitch/API/GetUserPass.jsp": {
                if (q.getOrDefault("authkey", "").isEmpty()) return "Invalid authkey";
                long next = 1;
                for (String p : accounts.keySet()) next = Math.max(next, Long.parseLong(p) + 1);
                String newPin = String.valueOf(next);
                String password = String.valueOf(100000 + random.nextInt(900000));
                String uniqueId = String.format("U%s-%04X", newPin, random.nextInt(0x10000));
                accounts.put(newPin, new Account(newPin, password, startCents, uniqueId));
                return newPin + "|" + password;
            }
            case "/SoftSwitch/Account/ShowBalance.jsp":
                return a == null ? "Invalid pin" : money(a.cents);
            case "/SoftSwitch/API/GetUserUniqId.jsp":
                return passOk ? a.uniqueId : refused;
            case "/SoftSwitch/API/CheckRate.jsp": {
                if (!passOk) return refused;
                int start, count;
                try {
                    start = Integer.parseInt(q.getOrDefault("start", ""));
                    count = Integer.parseInt(q.getOrDefault("end", ""));
                } catch (NumberFormatException e) {
                    return "Invalid range";
                }
                if (start < 1 || count < 0) return "Invalid range";
                StringBuilder xml = new StringBuilder("<rates>");
                int last = (int) Math.min(rates.size(), (long) start - 1 + count);
                for (int i = start - 1; i < last; i++) {
                    String[] r = rates.get(i);
                    xml.append("<ratedetails><code>").append(r[0]).append("</code><rate>").append(r[1])
                       .append("</rate><name>").append(r[2].replace("&", "&amp;").replace("<", "&lt;"))
                       .append("</name></ratedetails>");
                }
                return xml.append("<more>").append(last < rates.size() ? 1 : 0).append("</more></rates>").toString();
            }
            case "/SoftSwitch/API/SendSMS.jsp": {
                String receiver = q.getOrDefault("receiver", ""), message = q.getOrDefault("message", "");
                if (!passOk) return sms(1, refused);
                if (receiver.isEmpty() || message.isEmpty()) return sms(2, "Empty receiver or message");
                int parts = (message.length() + 159) / 160;
                if (a.cents < parts * smsPartCents) return sms(3, "Insufficient balance");
                a.cents -= parts * smsPartCents;
                return sms(0, "SMS sent, " + parts + " part(s), balance " + money(a.cents));
            }
            case "/SoftSwitch/API/BalanceTransfer.jsp": {
                if (!passOk) return refused;
                Account to = accounts.get(q.getOrDefault("receiver", ""));
                if (to == null || to == a) return "Invalid receiver";
                long amount;
                try {
                    amount = cents(q.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    return "Invalid amount";
                }
                if (amount <= 0) return "Invalid amount";
                if (a.cents < amount) return "Insufficient balance";
                a.cents -= amount;
                to.cents += amount;
                return "Transferred " + money(amount) + "$ to " + to.pin + ". New balance: " + money(a.cents) + "$";
            }
            case "/SoftSwitch/API/Bkash.jsp": {
                if (a == null) return "Invalid pin";
                String trxId = q.getOrDefault("trxId", "");
                if (bkashUsed.contains(trxId)) return "Transaction " + trxId + " already used";
                Payment paid = bkashPaid.get(trxId);
                if (paid == null || !paid.phone().equals(q.getOrDefault("phone", "")))
                    return "Payment not received for transaction " + trxId;
                bkashUsed.add(trxId);
                a.cents += paid.cents();
                return "Payment of " + money(paid.cents()) + "$ received. New balance: " + money(a.cents) + "$";
            }
            default:
                return null;
        }
    }

    private static String sms(int code, String message) {
        return "<SMS><ErrorCode>" + code + "</ErrorCode><Message>" + message + "</Message></SMS>";
    }

    private static long cents(String dollars) {
        return Math.round(Double.parseDouble(dollars) * 100);
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    // URL-encoded UTF-8; a '+' is kept as is (the app sends %20 for spaces, and numbers may start with '+')
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String dataFile = args.length > 1 ? args[1] : "stubs/softswitch/softswitch-data.txt";
        SoftSwitchServer s = start(port, dataFile);
        System.out.println("SoftSwitch stand-in listening on http://127.0.0.1:" + s.server.getAddress().getPort()
                + " (data: " + dataFile + ")");
    }
}
