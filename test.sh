#!/bin/sh
# Types sessions into the stand-in hosts and compares their output, colour codes stripped.
pass=0 fail=0
all='Alice ping
Alice ping Bob
Alice ping Nobody
Bob ping
Bob ping Alice
Op ping
Op ping Alice
console ping'
check() {
	if "$@"; then pass=$((pass + 1)); else fail=$((fail + 1)); fi
}
session() { # host, lines to type; expected output on standard input
	echo "$2" | java -cp "stubs/target/classes:stubs/target/dependency/*" $1 target Alice:42:pinger.self,pinger.other Bob:9 Op:7:op 2> /dev/null | LC_ALL=C.UTF-8 sed 's/§.//g' > target/out
	check diff - target/out
}
rm -rf target/Pinger GlobalHub
session org.bukkit.Bukkit "$all" <<EOF
[console] [Pinger] Is Now Enabled!
[Alice] [Ping] Your ping: 42ms
[Alice] [Ping] Bob: 9ms
[Alice] [Ping] Not online.
[Bob] [Ping] No permission.
[Bob] [Ping] No permission.
[Op] [Ping] Your ping: 7ms
[Op] [Ping] Alice: 42ms
[console] [Ping] Players only.
[console] [Pinger] Is Now Disabled!
EOF
session net.md_5.bungee.BungeeCord "$all" <<EOF
[Alice] [Ping] Your ping: 42ms
[Alice] [Ping] Bob: 9ms
[Alice] [Ping] Not online.
[Bob] [Ping] No permission.
[Bob] [Ping] No permission.
[Op] [Ping] No permission.
[Op] [Ping] No permission.
[console] [Ping] Players only.
EOF
echo "PingSelf: Edited %ping%" | tee target/Pinger/config.yml > GlobalHub/config.yml
session org.bukkit.Bukkit "Alice ping" <<EOF
[console] [Pinger] Is Now Enabled!
[Alice] [Ping] Edited 42
[console] [Pinger] Is Now Disabled!
EOF
check grep -q NotOnline target/Pinger/config.yml
session net.md_5.bungee.BungeeCord "Alice ping" <<EOF
[Alice] Edited 42
EOF
echo "$pass passed, $fail failed"
[ $fail = 0 ]
