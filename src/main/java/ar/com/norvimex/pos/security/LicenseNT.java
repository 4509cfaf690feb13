package ar.com.norvimex.pos.security;

/**
 * Licencia de los consumers y producers que corren sobre NT (TCP, pipes de NT).
 * La verificacion es la de {@link License}.
 */
public class LicenseNT extends License {
}
