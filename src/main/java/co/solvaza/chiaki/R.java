package co.solvaza.chiaki;

public final class R {
    private R() {
    }
}
