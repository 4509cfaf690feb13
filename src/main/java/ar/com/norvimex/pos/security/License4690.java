package ar.com.norvimex.pos.security;

/**
 * Licencia de los consumers y producers que corren sobre el sistema operativo 4690.
 * La verificacion es la de {@link License}.
 */
public class License4690 extends License {
}
